// Stand-in for the unserved iFlytek MSC SDK: one evaluation result (ISE XML text).
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String result;

    public EvaluatorResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
