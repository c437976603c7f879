package model;

/** A thread of a crash report: its name, importance and stack frames. */
public final class ThreadData {

    public final String name;
    public final int importance;
    public final ReportList frames;

    public ThreadData(String name, Integer importance, ReportList frames, Object unused) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
