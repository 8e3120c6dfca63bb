/*
 * Models the play structure as a Group that holds Flows, with each Flow holding Steps. A Step
 * describes one stage action: image, position and size, dialog text and audio, flash placement and
 * a step type. Script.initGroups gathers Groups from every Chapter, and Script.initDubSteps then
 * walks each Group's Flows and Steps in list order. That pass rewrites every Step's GroupNo, and
 * it rewrites FlowNo and dubSize on the Steps it selects. Step values read before that pass can
 * therefore differ from those read after it, and so can equality between Steps.
 */
package msgapp.stagelibrary.Bean;

import java.util.ArrayList;

import msgapp.stagelibrary.Enum.FlowStepType;
import msgapp.stagelibrary.Enum.ImageAction;
import msgapp.stagelibrary.Enum.ImagePosition;
import msgapp.stagelibrary.Enum.ImageSize;
import msgapp.stagelibrary.Enum.ImageType;

public class Group {
    private String ChapterName;
    /**
     * Stored on its own: no method here derives it from Flows.size(), so the two values can
     * disagree.
     */
    private Integer FlowCount;
    /**
     * Script.initDubSteps loops over this list and over each flow's Steps without null checks, so
     * both must be non-null before dub steps are built.
     */
    private ArrayList<Flow> Flows;
    /**
     * Script numbers steps by the group's position in the flattened list, not by this value.
     */
    private Integer GrouoNo;
    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public Integer getFlowCount() {
        return FlowCount;
    }

    public void setFlowCount(Integer flowCount) {
        FlowCount = flowCount;
    }

    public ArrayList<Flow> getFlows() {
        return Flows;
    }

    public void setFlows(ArrayList<Flow> flows) {
        Flows = flows;
    }

    public Integer getGrouoNo() {
        return GrouoNo;
    }

    public void setGrouoNo(Integer grouoNo) {
        GrouoNo = grouoNo;
    }

    /**
     * A flow's own GroupNo and FlowNo are never rewritten by Script. After initDubSteps they can
     * therefore differ from the values held by the steps inside it.
     */
    public static class Flow {
        private String ChapterName;
        private float DurationTime;
        private int FlowNo;
        private int GroupNo;
        private int RowNo;
        private String SceneName;
        private ArrayList<Step> Steps;

        public String getChapterName() {
            return ChapterName;
        }

        public void setChapterName(String chapterName) {
            ChapterName = chapterName;
        }

        public float getDurationTime() {
            return DurationTime;
        }

        public void setDurationTime(float durationTime) {
            DurationTime = durationTime;
        }

        public int getFlowNo() {
            return FlowNo;
        }

        public void setFlowNo(int flowNo) {
            FlowNo = flowNo;
        }

        public int getGroupNo() {
            return GroupNo;
        }

        public void setGroupNo(int groupNo) {
            GroupNo = groupNo;
        }

        public int getRowNo() {
            return RowNo;
        }

        public void setRowNo(int rowNo) {
            RowNo = rowNo;
        }

        public String getSceneName() {
            return SceneName;
        }

        public void setSceneName(String sceneName) {
            SceneName = sceneName;
        }

        /**
         * Returns the stored list itself. Script changes the Step objects in it in place, so every
         * holder of this list sees those changes.
         */
        public ArrayList<Step> getSteps() {
            return Steps;
        }

        public void setSteps(ArrayList<Step> steps) {
            Steps = steps;
        }

    }

    public static class Step {
        private ImageAction Action;
        private String AudioPath;
        private String ChapterName;
        /**
         * When Script picks dub steps it checks this field, not Action, and accepts only FadeIn or
         * Normal.
         */
        private ImageAction DialogAction;
        private String DialogAudio;
        private float DialogAudioEndTime;
        private String DialogAudioNo;
        private float DialogAudioStartTime;
        /**
         * If this is null or empty when the step is picked as a dub step, Script replaces it with
         * a fixed default role name.
         */
        private String DialogRoleName;
        private String DialogText;
        private float DurationTime;
        private String FlashPath;
        private float FlashPositionX;
        private float FlashPositionY;
        private ImageSize FlashSize;
        /**
         * For the step picked as its group's dub step, Script overwrites this with the step's
         * position among all non-null dub steps (0, 1, 2 and so on). After that it no longer
         * numbers the flow.
         */
        private int FlowNo;
        /**
         * Script overwrites this on every step of a group with that group's index in the flattened
         * group list, whether or not the step is a dialog step.
         */
        private int GroupNo;
        private int Id;
        private ImageType ImageType;
        private ImagePosition Position;
        /**
         * Script.getImage joins ChapterName, SceneName and this value with "-" to build the cache
         * key it looks up among the Images.
         */
        private String RoleName;
        private String SceneName;
        private ImageSize Size;

        /**
         * Only ShowDialog steps can become dub steps, and only when their DialogText is non-empty.
         */
        private FlowStepType Steptype;

        /**
         * Script.initDubSteps gives every selected step the same value, the count of groups that
         * have a dub step. That equals Script.getDubNum afterwards.
         */
        private int dubSize;//配音总数
        /**
         * Script never sets this, so it stays false unless setIfdub is called.
         */
        private boolean ifdub;//是否需要配音

        public ImageAction getAction() {
            return Action;
        }

        public void setAction(ImageAction action) {
            Action = action;
        }

        public String getAudioPath() {
            return AudioPath;
        }

        public void setAudioPath(String audioPath) {
            AudioPath = audioPath;
        }

        public String getChapterName() {
            return ChapterName;
        }

        public void setChapterName(String chapterName) {
            ChapterName = chapterName;
        }

        public ImageAction getDialogAction() {
            return DialogAction;
        }

        public void setDialogAction(ImageAction dialogAction) {
            DialogAction = dialogAction;
        }

        public String getDialogAudio() {
            return DialogAudio;
        }

        public void setDialogAudio(String dialogAudio) {
            DialogAudio = dialogAudio;
        }

        public float getDialogAudioEndTime() {
            return DialogAudioEndTime;
        }

        public void setDialogAudioEndTime(float dialogAudioEndTime) {
            DialogAudioEndTime = dialogAudioEndTime;
        }

        public String getDialogAudioNo() {
            return DialogAudioNo;
        }

        public void setDialogAudioNo(String dialogAudioNo) {
            DialogAudioNo = dialogAudioNo;
        }

        public float getDialogAudioStartTime() {
            return DialogAudioStartTime;
        }

        public void setDialogAudioStartTime(float dialogAudioStartTime) {
            DialogAudioStartTime = dialogAudioStartTime;
        }

        public String getDialogRoleName() {
            return DialogRoleName;
        }

        public void setDialogRoleName(String dialogRoleName) {
            DialogRoleName = dialogRoleName;
        }

        public String getDialogText() {
            return DialogText;
        }

        public void setDialogText(String dialogText) {
            DialogText = dialogText;
        }

        public float getDurationTime() {
            return DurationTime;
        }

        public void setDurationTime(float durationTime) {
            DurationTime = durationTime;
        }

        public String getFlashPath() {
            return FlashPath;
        }

        public void setFlashPath(String flashPath) {
            FlashPath = flashPath;
        }

        public float getFlashPositionX() {
            return FlashPositionX;
        }

        public void setFlashPositionX(float flashPositionX) {
            FlashPositionX = flashPositionX;
        }

        public float getFlashPositionY() {
            return FlashPositionY;
        }

        public void setFlashPositionY(float flashPositionY) {
            FlashPositionY = flashPositionY;
        }

        public ImageSize getFlashSize() {
            return FlashSize;
        }

        public void setFlashSize(ImageSize flashSize) {
            FlashSize = flashSize;
        }

        public int getFlowNo() {
            return FlowNo;
        }

        public void setFlowNo(int flowNo) {
            FlowNo = flowNo;
        }

        public int getGroupNo() {
            return GroupNo;
        }

        public void setGroupNo(int groupNo) {
            GroupNo = groupNo;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public ImageType getImageType() {
            return ImageType;
        }

        public void setImageType(ImageType imageType) {
            ImageType = imageType;
        }

        public ImagePosition getPosition() {
            return Position;
        }

        public void setPosition(ImagePosition position) {
            Position = position;
        }

        public String getRoleName() {
            return RoleName;
        }

        public void setRoleName(String roleName) {
            RoleName = roleName;
        }

        public String getSceneName() {
            return SceneName;
        }

        public void setSceneName(String sceneName) {
            SceneName = sceneName;
        }

        public ImageSize getSize() {
            return Size;
        }

        public void setSize(ImageSize size) {
            Size = size;
        }

        public FlowStepType getSteptype() {
            return Steptype;
        }

        public void setSteptype(FlowStepType steptype) {
            Steptype = steptype;
        }

        public boolean isDub() {
            return ifdub;
        }

        public void setIfdub(boolean ifdub) {
            this.ifdub = ifdub;
        }

        public int getDubSize() {
            return dubSize;
        }

        public void setDubSize(int dubSize) {
            this.dubSize = dubSize;
        }

        /**
         * Two steps match when Id, ChapterName, SceneName, DialogText, GroupNo and FlowNo all
         * match. Two null strings match each other, and a null never matches a non-null string.
         * Script.initDubSteps rewrites GroupNo and FlowNo, so
         * the same pair can compare differently before and after that call.
         */
        @Override
        public boolean equals(Object o) {

            // A null argument or any non-Step fails the instanceof test and yields false.
            if (o instanceof Step) {
                Step s = (Step) o;
                if (s.getId() == Id
                        && same(s.getChapterName(), ChapterName)
                        && same(s.getSceneName(), SceneName)
                        && same(s.getDialogText(), DialogText)
                        && s.getGroupNo() == GroupNo
                        && s.getFlowNo() == FlowNo) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Lets equals compare fields that may be null without calling a method on null.
         */
        private static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
