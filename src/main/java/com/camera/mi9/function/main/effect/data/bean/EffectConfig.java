package com.camera.mi9.function.main.effect.data.bean;

/**
 * One filter effect of the filter list: its name and id, its type (how its folder is read) and
 * its folder.
 */
public class EffectConfig {
    public String name;
    public int type;
    public String id;
    public String fileName;

    public EffectConfig() {
    }

    public EffectConfig(String name, int type, String id, String fileName) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.fileName = fileName;
    }
}
