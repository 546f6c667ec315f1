package com.camera.mi9.function.main.ui.seekbar;

/**
 * The settings of a BubbleSeekBar, which the camera screen fills and copies into the bar: a the
 * minimum, b the maximum, c the progress, d whether values are fractional, l the number of
 * sections, n whether section marks show, o whether section labels show, r where the labels stand
 * (2: below the marks), x the slide's duration in ms (negative: the default 200). The other fields
 * hold the bar's look as the bar reports it. I is the bar.
 */
public class BubbleConfigBuilder {
    public float a;
    public float b;
    public float c;
    public boolean d;
    public int e, f, g, h, i, j, k;
    public int l;
    public int m;
    public boolean n;
    public boolean o;
    public boolean p, q;
    public int r;
    public int s, t;
    public boolean u, v, w;
    public long x = -1L;
    public int y, z, A;
    public boolean B, C, D;
    public int E, F, G, H;
    public final BubbleSeekBar I;

    BubbleConfigBuilder(BubbleSeekBar bar) {
        this.I = bar;
        a = bar.a_4;
        b = bar.b_3;
        c = bar.c;
        d = bar.d;
        l = bar.l;
        n = bar.n;
        o = bar.o;
        r = bar.r;
        x = bar.A;
    }
}
