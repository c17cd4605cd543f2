package com.dykj.module.util;

/**
 * EventBus 事件数据：key 为 {@link com.dykj.module.Flag.Event} 中的常量，value 为可选的附带数据
 */
public class BaseEventData<T> {

    public int key;
    public T value;

    public BaseEventData(int key) {
        this.key = key;
    }

    public BaseEventData(int key, T value) {
        this.key = key;
        this.value = value;
    }
}
