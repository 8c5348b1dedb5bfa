// Stand-in for the MNN inference engine (com.taobao.android.mnn.MNNNetInstance): no engine runs
// here. A model file that exists gives an instance and a session whose input tensor takes data;
// running the session computes nothing, so the output tensor holds no data.
package com.taobao.android.mnn;

import java.io.File;

public class MNNNetInstance {

    public static class Config {
        public int numThread = 4;
        public int forwardType = MNNForwardType.FORWARD_CPU.type;
    }

    public class Session {

        public class Tensor {
            private float[] data;

            public void setInputFloatData(float[] data) {
                this.data = data;
            }

            public float[] getFloatData() {
                return data;
            }
        }

        private final Tensor input = new Tensor();

        private final Tensor output = new Tensor();

        public Tensor getInput(String name) {
            return released ? null : input;
        }

        public Tensor getOutput(String name) {
            return released ? null : output;
        }

        public void run() {
        }
    }

    private boolean released;

    private MNNNetInstance() {
    }

    /** Null when the model file is not there. */
    public static MNNNetInstance createFromFile(String modelPath) {
        if (modelPath == null || !new File(modelPath).isFile()) {
            return null;
        }
        return new MNNNetInstance();
    }

    public Session createSession(Config config) {
        return released ? null : new Session();
    }

    public void release() {
        released = true;
    }
}
