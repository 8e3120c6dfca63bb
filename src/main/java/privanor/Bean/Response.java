/*
 * Declares no fields of its own; its nested State exposes code and msg through getters only, with
 * no setters.
 */
package privanor.Bean;

/**
 * 功能：响应外层结构 {"state":{...},"result":{...}}
 */
public class Response {

    /**
     * 响应状态
     */
    public static class State {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
