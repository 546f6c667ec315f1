package com.camera.mi9.function.main.effect.data.bean;

/**
 * One camera effect of the effect lists: its name and id, its type (how its folder is read; a
 * negative type is no effect) and the folder it lives in under the effects' root.
 */
public class EffectItem {
    public String name;
    public int type;
    public String id;
    public String fileName;

    public EffectItem(String name, int type, String id, String fileName) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.fileName = fileName;
    }
}
