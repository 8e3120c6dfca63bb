// Stand-in for the unserved iFlytek MSC SDK speech evaluator (ISE). There is no microphone or scoring engine here:
// startEvaluating keeps the text (EVALUATED); stopEvaluating writes the recording's length of silence as a WAV to
// "ise_audio_path" and answers onResult with an ISE read_sentence XML built from the text, scored on a 0-5 scale
// from the reading time alone (about 0.3 s per character read in full).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The recording length is only the wall-clock time from startEvaluating to stopEvaluating, which
 * the WAV caps at 60 s while the score uses all of it; parameters are stored but only
 * ise_audio_path is ever read.
 */
public class SpeechEvaluator {
    public static final List<String> EVALUATED = Collections.synchronizedList(new ArrayList<String>());
    private static final int RATE = 16000;
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String text;
    private EvaluatorListener listener;
    private long startTime;
    private boolean evaluating;

    public static SpeechEvaluator createEvaluator(Context context, final InitListener initListener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (initListener != null) {
            evaluator.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public void startEvaluating(String text, String params, final EvaluatorListener listener) {
        this.text = text == null ? "" : text;
        this.listener = listener;
        EVALUATED.add(this.text);
        startTime = System.currentTimeMillis();
        evaluating = true;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBeginOfSpeech();
                }
            });
        }
    }

    public boolean isEvaluating() {
        return evaluating;
    }

    public void cancel() {
        evaluating = false;
    }

    public void stopEvaluating() {
        if (!evaluating) return;
        evaluating = false;
        final long millis = System.currentTimeMillis() - startTime;
        final EvaluatorListener l = listener;
        try {
            writeWav(params.get("ise_audio_path"), Math.min(millis, 60000));
        } catch (final IOException e) {
            if (l != null) handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onError(new SpeechError(10102, "写音频文件出错：" + e.getMessage()));
                }
            });
            return;
        }
        final String xml = resultXml(text, millis);
        if (l != null) handler.post(new Runnable() {
            @Override
            public void run() {
                l.onEndOfSpeech();
                l.onResult(new EvaluatorResult(xml), true);
            }
        });
    }

    private static void writeWav(String path, long millis) throws IOException {
        if (path == null) return;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        int dataLen = (int) (RATE * millis / 1000) * 2;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataLen));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataLen));
            out.write(new byte[dataLen]);
        }
    }

    /** Words: each Chinese character, or a run of letters/digits; positions in 10 ms frames. */
    static String resultXml(String text, long millis) {
        List<String> words = new ArrayList<>();
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) && c < 0x2E80) {
                run.append(c);
                continue;
            }
            if (run.length() > 0) { words.add(run.toString()); run.setLength(0); }
            if (Character.isLetterOrDigit(c)) words.add(String.valueOf(c));
        }
        if (run.length() > 0) words.add(run.toString());
        int chars = 0;
        for (String w : words) chars += w.length();
        // For "你好abc" the words are 你, 好 and abc, so chars is 5 and expected 1500 ms: 750 ms gives
        // integrity 0.5, fluency 1 and a total of 2.50, while 6000 ms gives integrity 1, fluency
        // 4500/6000 = 0.75 and a total of 3.75.
        float expected = Math.max(1, chars) * 300f;
        float integrity = Math.min(1f, millis / expected);
        float fluency = millis > 3 * expected ? 3 * expected / millis : 1f;
        String score = String.format(Locale.US, "%.2f", 5f * integrity * fluency);
        int frames = (int) (millis / 10), per = words.isEmpty() ? 0 : frames / words.size();
        StringBuilder ws = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            String w = esc(words.get(i));
            int b = i * per, e = b + per;
            ws.append("<word index=\"").append(i + 1).append("\" global_index=\"").append(i + 1).append("\" dp_message=\"0\" beg_pos=\"").append(b).append("\" content=\"").append(w).append("\" end_pos=\"").append(e)
                    .append("\" symbol=\"").append(w).append("\" time_len=\"").append(per).append("\" total_score=\"").append(score)
                    .append("\"><syll beg_pos=\"").append(b).append("\" content=\"").append(w).append("\" dp_message=\"0\" end_pos=\"")
                    .append(e).append("\" rec_node_type=\"paper\" symbol=\"").append(w).append("\" time_len=\"").append(per)
                    .append("\"/></word>");
        }
        String attrs = " beg_pos=\"0\" content=\"" + esc(text) + "\" end_pos=\"" + frames + "\" time_len=\"" + frames
                + "\" total_score=\"" + score + "\" fluency_score=\"" + String.format(Locale.US, "%.2f", 5f * fluency)
                + "\" integrity_score=\"" + String.format(Locale.US, "%.2f", 5f * integrity) + "\" word_count=\"" + words.size() + "\"";
        // The root here is always read_sentence with lan cn, whereas the iFlytek engine's result
        // follows the category and language that were set.
        return "<?xml version=\"1.0\" ?><xml_result><read_sentence lan=\"cn\" type=\"study\" version=\"7,0,0,1024\"><rec_paper>"
                + "<read_chapter" + attrs + " except_info=\"0\" is_rejected=\"" + (integrity < 0.3f) + "\">"
                + "<sentence index=\"1\"" + attrs + ">" + ws + "</sentence></read_chapter></rec_paper></read_sentence></xml_result>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
