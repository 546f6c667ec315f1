package app.editor.base.history.state;

/**
 * One state in an editor's history; a new one is taken as a copy of another.
 */
public class Snapshot {
    public Snapshot(Snapshot other) {
    }
}
