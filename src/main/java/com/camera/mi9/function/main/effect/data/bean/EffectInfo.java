package com.camera.mi9.function.main.effect.data.bean;

/**
 * One online effect (scene, glasses, frame ...): its name and id, its type (how its folder is
 * read) and the folder it was downloaded to.
 */
public class EffectInfo {
    public String name;
    public int type;
    public String id;
    public String fileName;
}
