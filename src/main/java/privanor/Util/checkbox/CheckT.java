/*
 * Pairs any data item with a checked flag; the data is fixed at construction and only the flag can
 * change.
 */
package privanor.Util.checkbox;

/**
 * 带选中状态的数据
 */
public class CheckT<T> {
    private boolean check;
    private T data;

    public CheckT(boolean check, T data) {
        this.check = check;
        this.data = data;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public T getData() {
        return data;
    }
}
