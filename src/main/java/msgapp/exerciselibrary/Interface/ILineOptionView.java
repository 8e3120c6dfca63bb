/*
 * Contract for a view that accepts one Option and returns a list of Options.
 */
package msgapp.exerciselibrary.Interface;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Option;

public interface ILineOptionView {
    void setOption(Option option);
    ArrayList<Option> getOptions();
}
