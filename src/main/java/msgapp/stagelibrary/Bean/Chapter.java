/*
 * Holds a chapter name and its groups keyed by number. Script.initGroups walks this map in
 * insertion order, so that order decides each group's index across the script.
 */
package msgapp.stagelibrary.Bean;

import java.util.LinkedHashMap;

public class Chapter {
    private String ChapterName;
    /**
     * Script.initGroups iterates this map without a null check, so it must be set before
     * Script.getGroups or getDubSteps runs.
     */
    private LinkedHashMap<Integer, Group> GroupSteps;

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public LinkedHashMap<Integer, Group> getGroupSteps() {
        return GroupSteps;
    }

    public void setGroupSteps(LinkedHashMap<Integer, Group> groupSteps) {
        GroupSteps = groupSteps;
    }

}
