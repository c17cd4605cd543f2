/*
 * Delivers intents to receivers inside this process. registerReceiver stores a receiver with its
 * filter; sendBroadcast picks receivers whose filter holds the intent's action and posts one task
 * to the main looper that calls each onReceive. The receiver list is the shared state, locked on
 * every access.
 */
package com.belmenix.zimanduo.module_jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内广播(不出应用): 接收方按 IntentFilter 注册, 发送方 sendBroadcast 后在主线程依次分发。
 * 用于 "action_wxLogin"(微信授权回来后, 带 "code" 发给登录页)。
 */
public class LocalBroadcastManager {

    private static LocalBroadcastManager mInstance;

    private final Context mAppContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ReceiverRecord> mReceivers = new ArrayList<>();

    private static class ReceiverRecord {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    private LocalBroadcastManager(Context context) {
        // Keeping the application context avoids holding an Activity for the singleton's lifetime;
        // it is also the context passed to onReceive.
        mAppContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance.
     */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LocalBroadcastManager(context);
        }
        return mInstance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mReceivers) {
            // There is no duplicate check, so a receiver registered twice with matching filters is
            // called twice per broadcast.
            mReceivers.add(new ReceiverRecord(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            // Walking backwards lets remove(i) run without skipping the next record, and every
            // record for this receiver is removed.
            for (int i = mReceivers.size() - 1; i >= 0; i--) {
                if (mReceivers.get(i).receiver == receiver) {
                    mReceivers.remove(i);
                }
            }
        }
    }

    /**
     * 发送方(微信回调页)用: 把 intent 分发给 action 匹配的接收者, 在主线程执行。
     *
     * @return 有没有接收者
     */
    public boolean sendBroadcast(final Intent intent) {
        // Targets are gathered under the lock and dispatched outside it, so onReceive never runs
        // while the list is locked and may register or unregister.
        final List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (mReceivers) {
            for (ReceiverRecord record : mReceivers) {
                // Only the action is compared; categories and data in the filter are ignored.
                if (record.filter.hasAction(intent.getAction())) {
                    targets.add(record.receiver);
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        // Returning true only means a match was found; delivery happens later on the main thread,
        // even when the caller is already on it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BroadcastReceiver receiver : targets) {
                    // 分发前已注销的接收者不再收到
                    if (isRegistered(receiver)) {
                        receiver.onReceive(mAppContext, intent);
                    }
                }
            }
        });
        return true;
    }

    private boolean isRegistered(BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            for (ReceiverRecord record : mReceivers) {
                if (record.receiver == receiver) {
                    return true;
                }
            }
        }
        return false;
    }
}
