package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class AmrPcmEncoderTest {

    @Test
    public void stopReturnsWhenTheWorkerTakesTheFrameItSawQueued() throws Exception {
        AmrPcmEncoder encoder = new AmrPcmEncoder();
        CountDownLatch stopping = new CountDownLatch(1);
        // the worker, already in take(), gets the last frame just after stop() saw it queued
        encoder.pcmQueue = new LinkedBlockingQueue<short[]>() {
            @Override
            public short[] take() throws InterruptedException {
                if (Thread.currentThread() == encoder.recordThread) {
                    stopping.await();
                }
                return super.take();
            }

            @Override
            public int size() {
                int queued = super.size();
                stopping.countDown();
                Thread worker = encoder.recordThread;
                while (super.size() > 0 && worker != null && worker.isAlive()) {
                    LockSupport.parkNanos(1_000_000);
                }
                return queued;
            }
        };
        List<Integer> chunks = new CopyOnWriteArrayList<>();
        encoder.setListener((data, len) -> chunks.add(len));
        encoder.start();
        while (encoder.recordThread.getState() != Thread.State.WAITING) {
            Thread.sleep(1);
        }
        encoder.write(new short[160], 160);

        Thread stopper = new Thread(encoder::stop);
        stopper.start();
        stopper.join(2000);
        try {
            assertFalse(stopper.isAlive());
            assertEquals(1, chunks.size());
        } finally {
            encoder.write(new short[160], 160);
        }
    }
}
