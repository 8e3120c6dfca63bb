/*
 * Holds one dialog line: its text, speaker name, number and audio file, the start and end times
 * within that audio, and the chapter and scene it belongs to. Script stores these in a list and
 * returns it as is through getDialogs. Nothing in Script reads the fields, so the dubbing data
 * Script uses comes from Group.Step instead.
 */
package msgapp.stagelibrary.Bean;

public class Dialog {

    /**
     * Float fields default to 0 when they are never set, so an unset start and end read as an
     * empty 0 to 0 span.
     */
    private float AudioEndTime;
    private float AudioStartTime;
    private String ChapterName;
    private String DialogAudio;
    private String DialogName;
    private String DialogNo;
    private String DialogText;
    private String SceneName;

    public float getAudioEndTime() {
        return AudioEndTime;
    }

    public void setAudioEndTime(float audioEndTime) {
        AudioEndTime = audioEndTime;
    }

    public float getAudioStartTime() {
        return AudioStartTime;
    }

    public void setAudioStartTime(float audioStartTime) {
        AudioStartTime = audioStartTime;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public String getDialogAudio() {
        return DialogAudio;
    }

    public void setDialogAudio(String dialogAudio) {
        DialogAudio = dialogAudio;
    }

    public String getDialogName() {
        return DialogName;
    }

    public void setDialogName(String dialogName) {
        DialogName = dialogName;
    }

    public String getDialogNo() {
        return DialogNo;
    }

    public void setDialogNo(String dialogNo) {
        DialogNo = dialogNo;
    }

    public String getDialogText() {
        return DialogText;
    }

    public void setDialogText(String dialogText) {
        DialogText = dialogText;
    }

    public String getSceneName() {
        return SceneName;
    }

    public void setSceneName(String sceneName) {
        SceneName = sceneName;
    }

}
