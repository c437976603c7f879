package feedback;

/** What the rating prompt ({@link FeedbackDialog}) tells its caller. */
public interface FeedbackListener {

    /** The user gave 1 to 5 stars. */
    void onRated(int rate);

    /** The prompt closed. */
    void onDismissed();

    /** A step of the prompt: its id, the answer given and the feedback text (none while it is only shown). */
    void onEvent(String questionId, String answerText, String feedback);

    void onError(Throwable error);
}
