/*
 * Node of the resource tree, whose layer runs from module through book and course to day. It holds
 * the server's fields plus a tree built on the client: pres links to the parent and cRes holds the
 * children. nowState is a UI state that reset copies back from the saved state. Equality and
 * hashing use only id, so two Res objects with the same id count as one node in sets, maps and
 * list lookups, whatever their other fields.
 */
package privanor.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：资源树节点 (layer 1模块 2课本 3课程 4天)
 */
public class Res implements Serializable {
    private int id;
    private int pid;                  //父节点id
    private int layer;                //层级
    private int type;
    private int state;                //0未布置 2已布置
    private String content;           //名称
    private String cover;             //封面地址
    private String treepath;          //树路径, 以"_"分隔
    private int exercisenum;          //题目数
    private int arrangenum;           //已布置数
    private int childnum;             //子节点数
    private int completenum;          //完成数

    //客户端组装的树结构和界面状态
    private int nowState;
    private Res pres;
    private ArrayList<Res> cRes;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public int getLayer() {
        return layer;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public int getNowState() {
        return nowState;
    }

    public void setNowState(int nowState) {
        this.nowState = nowState;
    }

    public String getContent() {
        return content;
    }

    /**
     * A null cover becomes an empty string, so callers always get a non-null address.
     */
    public String getCoverUrl() {
        return cover == null ? "" : cover;
    }

    public String getTreepath() {
        return treepath;
    }

    public int getExercisenum() {
        return exercisenum;
    }

    public int getArrangenum() {
        return arrangenum;
    }

    public void setArrangenum(int arrangenum) {
        this.arrangenum = arrangenum;
    }

    public int getChildnum() {
        return childnum;
    }

    public void setChildnum(int childnum) {
        this.childnum = childnum;
    }

    public int getCompletenum() {
        return completenum;
    }

    /**
     * 子节点列表, 第一次取时建立
     */
    public ArrayList<Res> getcRes() {
        // Created on first access; callers add children straight into the returned list.
        if (cRes == null) {
            cRes = new ArrayList<>();
        }
        return cRes;
    }

    public Res getPres() {
        return pres;
    }

    public void setPres(Res pres) {
        this.pres = pres;
    }

    /**
     * 界面状态回到保存的状态
     */
    public void reset() {
        // Drops UI changes; for example, nowState 2 after a toggle on a node whose state is 0 goes
        // back to 0.
        nowState = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass object with the same id is not equal to a plain Res.
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((Res) o).id;
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal nodes always share a hash.
        return id;
    }
}
