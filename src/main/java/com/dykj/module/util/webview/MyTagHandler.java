/*
 * Html.fromHtml calls this for tags it does not render itself, and it turns table markup into
 * plain lines. Each row ends with a newline, cells in a row are separated by two spaces, and table
 * and hr force a line break.
 */
package com.dykj.module.util.webview;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml 不处理的标签：表格按行换行、单元格之间空格分隔，hr 换行；其它标签忽略，只留文字。
 */
public class MyTagHandler implements Html.TagHandler {

    // 当前行内已出现的单元格数
    private int mCellCount;

    public MyTagHandler(Context context) {
        // 标签处理不需要 Context，保留构造参数与调用方一致
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String name = tag.toLowerCase();
        switch (name) {
            case "tr":
                if (opening) {
                    mCellCount = 0;
                } else {
                    newLine(output);
                }
                break;
            case "td":
            case "th":
                // The post-increment means the first cell gets no separator, so a row with cells
                // a, b, c yields "a  b  c".
                if (opening && mCellCount++ > 0) {
                    output.append("  ");
                }
                break;
            case "table":
            case "hr":
                newLine(output);
                break;
            default:
                break;
        }
    }

    // 末尾不是换行时补一个换行
    private static void newLine(Editable output) {
        int len = output.length();
        // An empty output, or one already ending in a newline, gets nothing, so stacked tags never
        // produce blank lines.
        if (len > 0 && output.charAt(len - 1) != '\n') {
            output.append('\n');
        }
    }
}
