/*
 * Holds one role: its name, image path, chapter, scene, number, cache key and a selection flag.
 * Roles are Serializable and are compared only by name and image path. Script.getRoles relies on
 * that equality to drop repeated roles, and getResourceList turns each RoleImagePath into a ".png"
 * URL.
 */
package msgapp.stagelibrary.Bean;

import java.io.Serializable;

public class Roles implements Serializable {
	private String CacheKey;
	private String ChapterName;
	private int RoleId;
	private String RoleImagePath;
	private String RoleName;
	private String RoleNo;
	private String SceneName;
	private boolean select;

	public String getCacheKey() {
		return CacheKey;
	}

	public void setCacheKey(String cacheKey) {
		CacheKey = cacheKey;
	}

	public String getChapterName() {
		return ChapterName;
	}

	public void setChapterName(String chapterName) {
		ChapterName = chapterName;
	}

	public int getRoleId() {
		return RoleId;
	}

	public void setRoleId(int roleId) {
		RoleId = roleId;
	}

	public String getRoleImagePath() {
		return RoleImagePath;
	}

	public void setRoleImagePath(String roleImagePath) {
		RoleImagePath = roleImagePath;
	}

	public String getRoleName() {
		return RoleName;
	}

	public void setRoleName(String roleName) {
		RoleName = roleName;
	}

	public String getRoleNo() {
		return RoleNo;
	}

	public void setRoleNo(String roleNo) {
		RoleNo = roleNo;
	}

	public String getSceneName() {
		return SceneName;
	}

	public void setSceneName(String sceneName) {
		SceneName = sceneName;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean selec) {
		select = selec;
	}

	/**
	 * Inverts select, so two calls in a row restore the original value.
	 */
	public void toogle() {
		if (select) {
			select = false;
		} else {
			select = true;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Roles) {
			Roles r = (Roles) o;
			// Calls equals on this object's own RoleName and RoleImagePath, so both must be
			// non-null on the receiver. Script.getRoles keeps to this: it only passes roles with
			// non-null name and path to contains, and ArrayList.contains calls equals on that
			// argument. Cache key, chapter, scene, id and selection are ignored.
			if (RoleName.equals(r.getRoleName()) && RoleImagePath.equals(r.getRoleImagePath())) {
				return true;
			}
		}
		return false;
	}
}
