/*
 * Contract for a dialogue view: set the line of text and the speaker's name, then show or hide it.
 */
package msgapp.stagelibrary.Interface;

public interface IDialogueView {

    void setDialogue(String dialogue, String name);

    void show();

    void miss();

}
