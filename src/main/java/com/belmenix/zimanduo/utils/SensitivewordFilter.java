/*
 * Loads a word list from an asset file into a character trie at construction, then scans text for
 * those words. isContainsBanWord tries each start position, asks checkWord how long a word begins
 * there, records it and jumps past it, or else moves on one char. The hit list is instance state
 * cleared on each scan, so one filter should not scan from two threads at once.
 */
package com.belmenix.zimanduo.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 敏感词过滤: 词库是应用自带的 assets/sensitive_words.txt(UTF-8, 一行一个词),
 * 用按字展开的词树(DFA)在文本里查找, 命中的词记在 getListBan() 里。
 */
public class SensitivewordFilter {
    private static final String WORD_FILE = "sensitive_words.txt";
    /** 最小匹配: 以某个字开头的词, 找到最短的就算 */
    public static final int MIN_MATCH_TYPE = 1;
    /** 最大匹配: 以某个字开头的词, 取最长的 */
    public static final int MAX_MATCH_TYPE = 2;

    /** 词树的一个节点: 下一个字 -> 子节点; mEnd 表示走到这里是一个完整的词 */
    private static class Node {
        final Map<Character, Node> mNext = new HashMap<>();
        boolean mEnd;
    }

    private final Node mRoot = new Node();
    /**
     * Reused across scans and returned directly by getListBan, so callers see it change on the
     * next scan.
     */
    private final List<String> mListBan = new ArrayList<>();

    public SensitivewordFilter(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(WORD_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed here, and blank lines are then skipped in addWord.
                addWord(line.trim());
            }
        } catch (IOException e) {
            // 词库读不到时什么都不拦
            e.printStackTrace();
        }
    }

    private void addWord(String word) {
        if (word.isEmpty()) {
            return;
        }
        Node node = mRoot;
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            Node next = node.mNext.get(c);
            if (next == null) {
                next = new Node();
                node.mNext.put(c, next);
            }
            node = next;
        }
        // Only the last node is marked, so a prefix of a word is not a word unless it is added on
        // its own.
        node.mEnd = true;
    }

    /**
     * 文本里是否有敏感词; 找到的词(不重复)放进 getListBan()
     *
     * @param txt       文本
     * @param matchType 1 最小匹配, 2 最大匹配
     */
    public boolean isContainsBanWord(String txt, int matchType) {
        mListBan.clear();
        if (txt == null) {
            return false;
        }
        int i = 0;
        while (i < txt.length()) {
            int len = checkWord(txt, i, matchType);
            if (len > 0) {
                String word = txt.substring(i, i + len);
                if (!mListBan.contains(word)) {
                    mListBan.add(word);
                }
                // Jumping past a hit means overlapping words are not reported; with words ab and
                // bc, text abc reports only ab.
                i += len;
            } else {
                i++;
            }
        }
        return !mListBan.isEmpty();
    }

    /**
     * 从 begin 开始的敏感词长度, 没有返回 0
     */
    private int checkWord(String txt, int begin, int matchType) {
        Node node = mRoot;
        int found = 0;
        for (int i = begin; i < txt.length(); i++) {
            node = node.mNext.get(txt.charAt(i));
            if (node == null) {
                break;
            }
            if (node.mEnd) {
                // found keeps the longest end seen; with words a and abc, text abd at begin 0
                // returns 1 under maximum matching, because d leaves the tree.
                found = i - begin + 1;
                // With words a and abc, text abc returns 1 here rather than 3.
                if (matchType == MIN_MATCH_TYPE) {
                    break;
                }
            }
        }
        return found;
    }

    /**
     * 上一次 isContainsBanWord 找到的敏感词
     */
    public List<String> getListBan() {
        return mListBan;
    }
}
