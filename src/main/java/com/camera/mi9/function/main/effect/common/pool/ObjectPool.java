package com.camera.mi9.function.main.effect.common.pool;

import java.util.Stack;

/** Hands out recycled objects: obtain takes one off freeStack, or creates one when it is empty. */
public abstract class ObjectPool<T> {
    public final Stack<T> freeStack = new Stack<>();

    public abstract T create();

    public T obtain() {
        synchronized (freeStack) {
            if (!freeStack.isEmpty()) {
                return freeStack.pop();
            }
        }
        return create();
    }
}
