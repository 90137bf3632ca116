package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for lifecycle-runtime's LifecycleRegistry (an AAR only): keeps the state the owner reports and
 * passes each event to the observers, bringing a new observer up to the current state first.
 */
public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        for (Event event : new Event[]{Event.ON_CREATE, Event.ON_START, Event.ON_RESUME}) {
            if (event.getTargetState().compareTo(state) <= 0) {
                dispatch(observer, event);
            }
        }
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            dispatch(observer, event);
        }
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        if (observer instanceof LifecycleEventObserver) {
            ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        }
        if (observer instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver) observer;
            switch (event) {
                case ON_CREATE: defaultObserver.onCreate(owner); break;
                case ON_START: defaultObserver.onStart(owner); break;
                case ON_RESUME: defaultObserver.onResume(owner); break;
                case ON_PAUSE: defaultObserver.onPause(owner); break;
                case ON_STOP: defaultObserver.onStop(owner); break;
                case ON_DESTROY: defaultObserver.onDestroy(owner); break;
                default: break;
            }
        }
    }
}
