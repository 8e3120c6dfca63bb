// Stand-in for the unserved MarkdownView (us.feras.mdv): a WebView showing markdown turned into HTML (headings, lists,
// quotes, code, images, links, bold, italic; HTML in the text is kept; line breaks are kept).
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MarkdownView extends WebView {
    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMarkdown(String markdown) {
        loadDataWithBaseURL(null, "<html><body>" + toHtml(markdown) + "</body></html>", "text/html", "UTF-8", null);
    }

    static String toHtml(String md) {
        if (md == null) return "";
        StringBuilder html = new StringBuilder();
        String list = null;
        boolean code = false, para = false;
        for (String line : md.replace("\r\n", "\n").split("\n", -1)) {
            if (line.trim().startsWith("```")) {
                html.append(code ? "</code></pre>" : close(list, para) + "<pre><code>");
                if (!code) { list = null; para = false; }
                code = !code;
                continue;
            }
            if (code) {
                html.append(line.replace("&", "&amp;").replace("<", "&lt;")).append('\n');
                continue;
            }
            String t = line.trim();
            String item = t.matches("[-*+] .*") ? "ul" : t.matches("\\d+\\. .*") ? "ol" : null;
            if (list != null && !list.equals(item)) { html.append("</").append(list).append('>'); list = null; }
            if (para && (t.isEmpty() || item != null || t.startsWith("#") || t.startsWith(">"))) { html.append("</p>"); para = false; }
            if (t.isEmpty()) continue;
            if (item != null) {
                if (list == null) html.append('<').append(list = item).append('>');
                html.append("<li>").append(inline(t.substring(t.indexOf(' ') + 1))).append("</li>");
            } else if (t.matches("#{1,6} .*")) {
                int n = t.indexOf(' ');
                html.append("<h").append(n).append('>').append(inline(t.substring(n + 1))).append("</h").append(n).append('>');
            } else if (t.startsWith(">")) {
                html.append("<blockquote>").append(inline(t.substring(1).trim())).append("</blockquote>");
            } else {
                // Each further line of a paragraph becomes a <br/> break, where standard Markdown
                // joins the lines of a paragraph into one run of text.
                html.append(para ? "<br/>" : "<p>").append(inline(t));
                para = true;
            }
        }
        return html.append(code ? "</code></pre>" : close(list, para)).toString();
    }

    private static String close(String list, boolean para) {
        return (para ? "</p>" : "") + (list != null ? "</" + list + ">" : "");
    }

    private static String inline(String s) {
        return s.replaceAll("!\\[([^\\]]*)\\]\\(([^)\\s]+)[^)]*\\)", "<img src=\"$2\" alt=\"$1\"/>")
                .replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)[^)]*\\)", "<a href=\"$2\">$1</a>")
                .replaceAll("`([^`]+)`", "<code>$1</code>")
                .replaceAll("\\*\\*(.+?)\\*\\*|__(.+?)__", "<strong>$1$2</strong>")
                .replaceAll("\\*([^*]+)\\*|(?<![\\w/])_([^_]+)_(?!\\w)", "<em>$1$2</em>");
    }
}
