/*
 * Root of a loaded script: it holds the audios, chapters, dialogs, images, roles and scenes. On
 * first use it flattens all chapters into one group list and caches it. From that list it derives
 * one dub entry per group, either the group's last qualifying dialog step or null. It also builds
 * the full list of resource URLs to fetch. getDubSteps always builds groups before dub steps and
 * caches both. Changes to Chapters after the first call are therefore not seen, and building dub
 * steps rewrites numbers on the shared Step objects.
 */
package msgapp.stagelibrary.Bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import msgapp.stagelibrary.Enum.FlowStepType;
import msgapp.stagelibrary.Enum.ImageAction;
import msgapp.stagelibrary.Interface.IScript;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.widget.PeiYinCard;

import privanor.Bean.Dubing;
import privanor.Util.view.LogUtil;

public class Script implements IScript {
	private ArrayList<Audio> Audios;
	private LinkedHashMap<String, Chapter> Chapters;
	private ArrayList<Dialog> Dialogs;
	private ArrayList<Image> Images;
	private String Name;
	private ArrayList<Roles> Roles;
	private ArrayList<Scenes> Scenes;
	/**
	 * Set only by initDubSteps. It reads 0 until getDubSteps or getResourceList has run once.
	 */
	private int dubNum;
	public ArrayList<Audio> getAudios() {
		return Audios;
	}
	public void setAudios(ArrayList<Audio> audios) {
		Audios = audios;
	}
	public LinkedHashMap<String, Chapter> getChapters() {
		return Chapters;
	}
	public void setChapters(LinkedHashMap<String, Chapter> chapters) {
		Chapters = chapters;
	}
	public ArrayList<Dialog> getDialogs() {
		return Dialogs;
	}
	public void setDialogs(ArrayList<Dialog> dialogs) {
		Dialogs = dialogs;
	}
	public ArrayList<Image> getImages() {
		return Images;
	}
	public void setImages(ArrayList<Image> images) {
		Images = images;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	
	/**
	 * Builds a new list on each call. It skips roles with a null name or image path and, among
	 * roles equal by name and path, keeps the first. For example, [A/a.png, A/a.png, B/null]
	 * yields [A/a.png]. The Roles field itself is left unchanged.
	 */
	public ArrayList<Roles> getRoles() {
		ArrayList<Roles> rs = new ArrayList<Roles>();
		for(Roles role:Roles){
			if(role.getRoleName()!=null && role.getRoleImagePath()!=null){
				if(!rs.contains(role)){
					rs.add(role);
				}
			}
		}
		LogUtil.log("角色数量:" + rs.size());	
		return rs;
	}
	
	public void setRoles(ArrayList<Roles> roles) {
		Roles = roles;
	}
	public ArrayList<Scenes> getScenes() {
		return Scenes;
	}
	public void setScenes(ArrayList<Scenes> scenes) {
		Scenes = scenes;
	}
	@Override
	public Image getImage(Group.Step step){
		// String concatenation turns null parts into the text "null". For example, chapter C1,
		// scene S2 and no role give the key "C1-S2-null".
		String key = step.getChapterName()+"-"+step.getSceneName()+"-"+step.getRoleName();
		for(Image image:Images){
			// Returns the first match. When nothing matches, the key is logged and null is
			// returned, so callers must handle null.
			if(image.getCacheKey().equals(key)){
				return image;
			}
		}
		LogUtil.log(key+" is null");
		return null;
	}
	@Override
	public Scenes getScene(Group.Step step){
		// Matches on chapter and scene names, calling equals on the scene's fields, so every scene
		// in the list needs non-null names. The first match wins, and null means no scene exists.
		for(Scenes scene:Scenes){
			if(scene.getChapterName().equals(step.getChapterName()) && scene.getSceneName().equals(step.getSceneName()))
				return scene;
		}
		return null;
	}
	@Override
	public ArrayList<Group> getGroups() {
		if(groups==null){
			initGroups();
		}
		return groups;
	}
	public int getDubNum(){
		return dubNum;
	}
	/**
	 * Both stay null until first requested, then hold the cached results for the life of this
	 * object.
	 */
	private ArrayList<Group.Step> dubSteps;
	private ArrayList<Group> groups;
    @Override
    public  ArrayList<Group.Step> getDubSteps() {
        // initDubSteps reads groups, so groups must be built first.
        if (groups == null) {
            initGroups();
        }
        if(dubSteps==null){
            initDubSteps();
        }
        return dubSteps;
    }
	private void initGroups(){
		groups = new ArrayList<Group>();
		// Both maps are LinkedHashMaps, so groups come out in chapter insertion order and then
		// group insertion order. For example, chapter A with two groups followed by chapter B with
		// one group puts B's group at index 2.
		for(String name:getChapters().keySet()){
			Chapter chapter = getChapters().get(name);
			for(Integer GroupedNo:chapter.getGroupSteps().keySet()){
				Group group = chapter.getGroupSteps().get(GroupedNo);
				groups.add(group);
			}
		}
	}
	private void initDubSteps(){
        int dubStepNum = 0;
		dubSteps = new ArrayList<Group.Step>();
		// Adds exactly one entry per group, so dubSteps index i always lines up with groups index
		// i. A null entry marks a group without a qualifying dialog.
		for(int a = 0;a<groups.size();a++){
			Group group = groups.get(a);
			ArrayList<Group.Flow> flows = group.getFlows();
			ArrayList<Group.Step> temp = new ArrayList<Group.Step>();
			for(Group.Flow flow:flows){
				ArrayList<Group.Step> stepArrayList = flow.getSteps();
				for(Group.Step step:stepArrayList){
					step.setGroupNo(a);
					if(step.getSteptype()==FlowStepType.ShowDialog 
                            &&
							(step.getDialogAction() == ImageAction.FadeIn
                            || step.getDialogAction() == ImageAction.Normal)
                            && step.getDialogText() != null
							&& !step.getDialogText().equals("")
							){
						// A missing speaker gets a fixed default role name. This changes the step
						// permanently, which affects later role matching in getResourceList.
						if (step.getDialogRoleName() == null || step.getDialogRoleName().equals("")) {
							step.setDialogRoleName("旁白");
						}
						temp.add(step);
					}
				}
			}
			if(temp.size()==0){
				dubSteps.add(null);
			}else{
                // Only the last qualifying step in the group is kept, and it is numbered by dub
                // order. For example, groups [dialog, none, dialog] give [s0 with FlowNo 0, null,
                // s2 with FlowNo 1].
                Group.Step s = temp.get(temp.size()-1);
                s.setFlowNo(dubStepNum);
                dubSteps.add(s);
                dubStepNum++;
			}
		}
        // Counts the non-null entries and stores that count on each one and in dubNum. In the
        // example above the count is 2.
        int size = 0;
        for(Group.Step step:dubSteps){
            if (step!=null)
                size ++;
        }
        for(Group.Step step:dubSteps){
            if (step != null){
                step.setDubSize(size);
            }
        }
		dubNum = size;
	}
	/**
	 * Collects URLs in this order: audios (.wav), images (.png), role images (.png), scene audio
	 * (.mp3) and images (.jpg), dub-step dialog audio (.mp3), then the user's online dub paths.
	 * Each block except the last skips null and already-present URLs. Calling this triggers group
	 * and dub-step building if it has not run yet.
	 */
	public ArrayList<String> getResourceList(){
		ArrayList<String> resourceList = new ArrayList<>();
		String temp;
		for(Audio audio:Audios){
			temp = getFilePath(audio.getSoundPath(),".wav");
			if(temp!=null&&!resourceList.contains(temp)){
				resourceList.add(temp);
			}
		}
		for(Image image:Images){
			temp = getFilePath(image.getImagePath(),".png");
			if(temp!=null&&!resourceList.contains(temp)){
				resourceList.add(temp);
			}
		}
		// Reads the raw Roles field, not getRoles, so repeated roles are also handled here by the
		// contains check.
		for(Roles role:Roles){
			temp = getFilePath(role.getRoleImagePath(),".png");
			if(temp!=null&&!resourceList.contains(temp)){
				resourceList.add(temp);
			}
		}
		for(Scenes scenes:Scenes){
			temp = getFilePath(scenes.getBackgroundAudio(),".mp3");
			if(temp!=null&&!resourceList.contains(temp)){
				resourceList.add(temp);
			}
			temp = getFilePath(scenes.getBackgroundImage(),".jpg");
			if(temp!=null&&!resourceList.contains(temp)){
				resourceList.add(temp);
			}
		}
        for (Group.Step step:getDubSteps()){
            if(step!=null&&step.getDialogAudio()!=null&&!step.getDialogAudio().equals("")){
                temp = getFilePath(step.getDialogAudio(),".mp3");
                if (temp!=null&&!resourceList.contains(temp)){
                    resourceList.add(temp);
                }
            }
        }
		//得到用户参与配音的对话列表
        if (DubData.getDubing()!=null){
            Dubing dubing = DubData.getDubing();
            for (Group.Step step:getDubSteps()){
                if (step!=null&&isSelected(dubing.getRolename(),step.getDialogRoleName())) {
                    String path = PeiYinCard.getOnlineDubPath(step, dubing);
                    LogUtil.log(path);
                    resourceList.add(path);
                }
            }
        }
		return resourceList;
	}

    /**
     * Splits RoleString on single spaces and returns true as soon as any piece matches the role
     * through PeiYinCard.isSelected. For example, "A B" tests "A" and then "B". Any exception,
     * including one from a null RoleString, ends the search with false.
     */
    public static boolean isSelected(String RoleString,String role) {
        try {
            for (String name : RoleString.split(" ")) {
                if (PeiYinCard.isSelected(name, role)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
	/**
	 * Returns null for a null url. Otherwise it replaces "/" with "-", prepends the fixed media
	 * URL prefix and appends type. For example, "ch1/bg" with ".jpg" becomes the prefix followed
	 * by "ch1-bg.jpg".
	 */
	public static String getFilePath(String url,String type){
		if(url==null){
			return null;
		}
		url = "http://media.example/resource/"+url.replace("/","-")+type;
		return url;
	}
}
