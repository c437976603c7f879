/*
 * Builds the shared schedulers once, while the class is being initialized. The static block passes
 * one Callable per kind to MellaRa.createScheduler and keeps only the IO and computation results
 * in public fields. Each Callable returns the instance held by its own nested holder class. The
 * JVM constructs that instance only when the holder's field is first read, that is, when call
 * runs.
 */
package app.schedulers;

import java.util.concurrent.Callable;

import reactive.Scheduler;

import mellara.MellaRa;

import schedulers.ComputationSchedulerImpl;
import schedulers.SchedulerSupport;
import schedulers.SingleSchedulerImpl;

public final class SchedulerHolder {

    /**
     * Result of createScheduler for the IO initializer, fixed at class initialization.
     */
    public static final Scheduler ioScheduler;
    /**
     * Result of createScheduler for the computation initializer, fixed at class initialization.
     */
    public static final Scheduler computationScheduler;
    static {
        ioScheduler = MellaRa.createScheduler(new IoInitializer());
        computationScheduler = MellaRa.createScheduler(new ComputationInitializer());
        // The scheduler built for the single kind is not stored.
        MellaRa.createScheduler(new SingleInitializer());
        // The shared instance is only read here; the values are not used.
        SchedulerSupport support = SchedulerSupport.INSTANCE;
        SchedulerSupport supportAgain = SchedulerSupport.INSTANCE;
        // The scheduler built for the new-thread initializer is not stored.
        MellaRa.createScheduler(new NewThreadInitializer());
    }

    public static final class IoInitializer implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            // Reading IoHolder.instance here triggers construction of the IO scheduler on first
            // use.
            return IoHolder.instance;
        }
    }

    public static final class IoHolder {
        public static final Scheduler instance = new io.reactivex.internal.schedulers.b_2();
    }

    public static final class NewThreadInitializer implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    public static final class NewThreadHolder {
        /**
         * Returned by NewThreadInitializer.call, so this object is the one passed to
         * createScheduler for the new-thread kind.
         */
        public static final Scheduler instance = new ComputationSchedulerImpl();
    }

    public static final class SingleInitializer implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.instance;
        }
    }

    public static final class SingleHolder {
        public static final Scheduler instance = new SingleSchedulerImpl();
    }

    public static final class ComputationInitializer implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    public static final class ComputationHolder {
        public static final Scheduler instance = new io.reactivex.internal.schedulers.a();
    }
}
