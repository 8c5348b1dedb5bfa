/*
 * Startup steps subclass StartupTask; start runs onInit and then records the task name through
 * ScenarioRecorder. Builder collects tasks in a linked list and starts them one after another in
 * list order, with addFirst putting a task ahead of those already added.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import aldelor.com.mitezo.business.wing.WingApplication;

import java.util.LinkedList;

public abstract class StartupTask {
    public void start(Context application) {
        onInit(application);
        ScenarioRecorder.recordScenario(getTaskName());
    }

    public abstract void onInit(Context application);

    /**
     * 获取Task的名字，用于内部打点
     */
    @NonNull
    public abstract String getTaskName();

    public static class Builder {
        public LinkedList<StartupTask> tasks = new LinkedList<StartupTask>();

        public void startAll(WingApplication application) {
            for (StartupTask task : tasks) {
                task.start(application);
            }
        }

        public Builder addFirst(StartupTask task) {
            tasks.addFirst(task);
            return this;
        }

        public Builder add(StartupTask task) {
            tasks.add(task);
            return this;
        }
    }
}
