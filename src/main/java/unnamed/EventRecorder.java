/*
 * Event recording entry point. Its record method takes three strings and discards them.
 */
package unnamed;

/**
 * 事件记录入口，当前不做任何处理
 */

public final class EventRecorder {
    public static void record(String category, String action, String label) {
    }
}
