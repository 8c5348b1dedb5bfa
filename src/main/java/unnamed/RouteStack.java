/*
 * Keeps an ordered stack of pages, with index 0 at the bottom, and wraps each page in a RouteEntry
 * that takes it through create, start, resume, pause, stop and destroy callbacks while tracking a
 * state number. Navigation, replace and result requests are queued as PendingTask objects and run
 * in order on the handler when message 0 arrives. A task that returns false stays at the head and
 * blocks the rest until a later drain. The busy flag is held while a ViewAnimator transition runs,
 * so queued navigation and replace tasks wait for its end callback. Scans walk past entries whose
 * request has flag 16, so the group on screen is the top entry plus flagged entries down to the
 * first unflagged one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class RouteStack {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Receives the view add, remove, hide and show calls, and runs the animated show and hide
     * transitions.
     */
    public final ViewAnimator transitionManager;
    /**
     * Copied into queued requests and holders that arrive without their own animation factory.
     */
    public AnimationFactory animator;
    public final AnimationFactory defaultAnimator = new SlideAnimations();
    /**
     * Entries add themselves in handleEvent and remove themselves in show().
     */
    public final ArrayList<RouteEntry> entries = new ArrayList();
    /**
     * First in, first out; only drainPendingTasks removes items, and only from the head.
     */
    public final ArrayList<PendingTask> pendingTasks = new ArrayList();
    public final Handler handler;
    /**
     * True from the start of an animated transition until its end callback; navigate and
     * handleReplace return false meanwhile, so their tasks stay queued.
     */
    public boolean busy;
    // Lifecycle of the whole stack: 1 stopped, 2 started, 4 resumed.
    public int state;
    /**
     * Passed unchanged to the attach call of each page created in handleEvent.
     */
    public Object pendingData;

    public RouteStack(Context context, LayoutInflater inflater, ViewAnimator animatorManager, AnimationFactory defaultAnimator) {
        // A no-argument Handler binds to the looper of the thread running this constructor, so
        // drains and posted runnables run on that thread.
        this.handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Message 0 runs the queued tasks.
                if (msg.what == 0) {
                    RouteStack.this.drainPendingTasks();
                }

            }
        };
        this.state = 1;
        this.context = context;
        this.inflater = inflater;
        this.transitionManager = animatorManager;
        // A null factory argument falls back to the SlideAnimations instance.
        this.animator = defaultAnimator == null ? this.defaultAnimator : defaultAnimator;
    }

    /**
     * Calls hide() from the top of the list down, which moves resumed entries (state 4) to state 2
     * with onPause and leaves others as they are; a null list does nothing.
     */
    public static final void pauseAll(ArrayList<PopupView> entries) {

        if (entries != null) {
            for(int i = entries.size() - 1; i >= 0; --i) {
                PopupView pageView = entries.get(i);
                pageView.hide();
            }
        }

    }

    /**
     * Walks bottom up, so lower entries start before those above them; each call attaches and
     * starts entries in state 1, and also resumes them when resume is true and the stack is
     * resumed.
     */
    public static final void startAll(ArrayList<PopupView> entries, boolean resume) {

        if (entries != null) {
            int i = 0;

            for(int size = entries.size(); i < size; ++i) {
                PopupView pageView = entries.get(i);
                pageView.setEnabledState(true, resume);
            }
        }

    }

    /**
     * Runs two passes from the top down: the first pauses every resumed entry, the second stops
     * each entry in state 2, 3 or 5 back to state 1 with onStop, so every pause happens before any
     * stop.
     */
    public static final void pauseAndDestroyAll(ArrayList<PopupView> entries) {

        if (entries != null) {
            for(int i = entries.size() - 1; i >= 0; --i) {
                PopupView pageView = entries.get(i);
                pageView.hide();
            }
        }

        if (entries != null) {
            for(int i = entries.size() - 1; i >= 0; --i) {
                PopupView pageView = entries.get(i);
                pageView.destroy();
            }
        }

    }

    public static final ArrayList<RouteEntry> singletonList(RouteEntry o) {

        ArrayList<RouteEntry> list = new ArrayList();
        list.add(o);
        return list;
    }

    /**
     * A null list gives null rather than an empty list; an entry without a view adds a null
     * element.
     */
    public static final ArrayList<View> collectViews(ArrayList<PopupView> entries) {

        if (entries == null) {
            return null;
        } else {
            ArrayList<View> viewList = new ArrayList();
            Iterator<PopupView> iterator = entries.iterator();

            while(iterator.hasNext()) {
                PopupView e = iterator.next();
                viewList.add(e.getView());
            }

            return viewList;
        }
    }

    /**
     * Runs three passes from the top down: pause, stop, then show(), which acts only on entries
     * now in state 1 by destroying the page, removing its view and taking it out of entries; an
     * entry still in state 0 passes all three unchanged.
     */
    public static final void destroyAll(ArrayList<PopupView> entries) {

        if (entries != null) {
            for(int i = entries.size() - 1; i >= 0; --i) {
                PopupView pageView = entries.get(i);
                pageView.hide();
            }
        }

        if (entries != null) {
            for(int i = entries.size() - 1; i >= 0; --i) {
                PopupView pageView = entries.get(i);
                pageView.destroy();
            }
        }

        if (entries != null) {
            for(int i = entries.size() - 1; i >= 0; --i) {
                PopupView pageView = entries.get(i);
                pageView.show();
            }
        }

    }

    /**
     * Walks down from startIndex through entries with flag 16 and returns the first whose pageType
     * equals tag; the first entry without flag 16 is still checked but ends the search. With [A,
     * B16, C16] from index 2, tag A skips C and B and returns A, while tag X fails at A and
     * returns null.
     */
    public final RouteEntry findEntryByTag(Class<? extends Page2> tag, int startIndex) {

        int i = startIndex;

        while(true) {
            if (i >= 0) {
                RouteEntry entry = this.entries.get(i);
                if (entry.request.pageType != tag) {
                    if (entry.isShowing()) {
                        --i;
                        continue;
                    }
                    break;
                } else {
                    return entry;
                }
            }

            return null;
        }

        return null;
    }

    public final RouteEntry findTopEntryByClass(Class<?> parentType) {

        return this.findEntryByClass(parentType, this.entries.size() - 1);
    }

    /**
     * Same walk as findEntryByTag, but it compares request.parentType, so only the on-screen group
     * is searched.
     */
    public final RouteEntry findEntryByClass(Class<?> parentType, int startIndex) {

        int i = startIndex;

        while(true) {
            if (i >= 0) {
                RouteEntry entry = this.entries.get(i);
                if (entry.request.parentType != parentType) {
                    if (entry.isShowing()) {
                        --i;
                        continue;
                    }
                    break;
                } else {
                    return entry;
                }
            }

            return null;
        }

        return null;
    }

    /**
     * Returns the first entry without flag 16 from fromIndex down to toIndex inclusive, or null; a
     * fromIndex below toIndex gives null.
     */
    public final RouteEntry findNonTransparentEntry(int fromIndex, int toIndex) {

        int i = fromIndex;

        while(i >= toIndex) {
            RouteEntry entry = this.entries.get(i);
            if (!entry.isShowing()) {
                return entry;
            }

            --i;
        }

        return null;
    }

    /**
     * Upward counterpart: returns the first index at or above startIndex whose entry lacks flag
     * 16, or -1.
     */
    public final int findNextOpaqueIndex(int startIndex) {

        int i = startIndex;

        while(i < this.entries.size()) {
            RouteEntry entry = this.entries.get(i);
            if (!entry.isShowing()) {
                return i;
            }

            ++i;
        }

        return -1;
    }

    /**
     * Adds one element per entry, bottom first; an entry whose page was never created adds null.
     */
    public ArrayList<Page2> getPages() {

        ArrayList<Page2> pageList = new ArrayList();
        Iterator<RouteEntry> iterator = this.entries.iterator();

        while(iterator.hasNext()) {
            RouteEntry entry = iterator.next();
            pageList.add(entry.getPage());
        }

        return pageList;
    }

    public final Class<?> getTopClass() {

        Class<?> topClass;
        if (this.entries.size() > 0) {
            topClass = this.entries.get(this.entries.size() - 1).request.parentType;
        } else {
            topClass = null;
        }

        return topClass;
    }

    public final Page2 getTopPage() {

        Page2 topPage;
        if (this.entries.size() > 0) {
            topPage = this.entries.get(this.entries.size() - 1).getPage();
        } else {
            topPage = null;
        }

        return topPage;
    }

    /**
     * Returns the topmost index whose pageType equals tag, ignoring flag 16, or -1.
     */
    public final int indexOfTag(Class<? extends Page2> tag) {

        for(int i = this.entries.size() - 1; i >= 0; --i) {
            RouteEntry entry = this.entries.get(i);
            if (entry.request.pageType == tag) {
                return i;
            }
        }

        return -1;
    }

    /**
     * requestedCount drops once per entry visited from the top, not once per match, so it counts
     * positions. The method returns a match once the count is zero or below, or a match at index
     * 0. With [X, P, P] and count 2, index 2 leaves 1 and is skipped, and index 1 leaves 0 and is
     * returned; a count of 0 returns the topmost match.
     */
    public final int indexOfClassWithCount(Class<?> parentType, int requestedCount) {

        for(int i = this.entries.size() - 1; i >= 0; --i) {
            --requestedCount;
            if (this.entries.get(i).request.parentType == parentType && requestedCount <= 0) {
                return i;
            }

            if (this.entries.get(i).request.parentType == parentType && i == 0) {
                return i;
            }
        }

        return -1;
    }

    public final boolean isEmptyList(ArrayList<PopupView> list) {

        if (list != null && !list.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Returns the entries whose visibility changes when incoming is pushed (pushOperation true) or
     * removed (false); null means there are none.
     */
    public final ArrayList<PopupView> collectEntriesToMove(PopupView incoming, boolean pushOperation) {

        int incomingIndex = this.entries.indexOf(incoming);
        if (pushOperation) {
            // A push needs incoming to be absent from the stack, so one already present gives
            // null; an incoming entry with flag 16 covers nothing and also gives null.
            if (incomingIndex < 0) {
                if (incoming.isShowing()) {
                    return null;
                }

                ArrayList<PopupView> entriesBelow = new ArrayList();
                // Collects from the top down while entries are in states 2 to 5 and stops at the
                // first that is not, so a stack that is already stopped gives an empty list.
                for(int i = this.entries.size() - 1; i >= 0; --i) {
                    RouteEntry candidate = this.entries.get(i);
                    if (!candidate.isActive() && !candidate.isResumed()) {
                        break;
                    }

                    entriesBelow.add(candidate);
                }

                return entriesBelow;
            }

            return null;
        }

        // For a removal, any entry without flag 16 above incoming means that removing it reveals
        // nothing.
        if (this.findNonTransparentEntry(this.entries.size() - 1, incomingIndex + 1) != null) {
            return null;
        }

        int belowIndex = incomingIndex - 1;
        // If the first entry without flag 16 below incoming is already started (2) or resumed (4),
        // the revealed group is already running.
        RouteEntry candidate = this.findNonTransparentEntry(belowIndex, 0);
        if (candidate != null && (candidate.isStartedState() || candidate.isResumedState())) {
            return null;
        }

        return this.collectEntriesDownTo(belowIndex);
    }

    /**
     * Compares by identity, like findEntryByPage.
     */
    public final RouteEntry findEntryByView(View target) {

        for (RouteEntry entry : this.entries) {
            if (entry.view == target) {
                return entry;
            }
        }

        return null;
    }

    public final RouteEntry findEntryByPage(Page2 target) {

        for (RouteEntry entry : this.entries) {
            if (entry.getPage() == target) {
                return entry;
            }
        }

        return null;
    }

    /**
     * When the holder has an owner page, that alone decides the result: a missing entry or an
     * entry without a view gives null, and the view fallback is used only when there is no owner.
     */
    public final RouteEntry findEntryFor(WeakViewHolder holder) {

        Page2 owner = holder.getOwner();
        if (owner != null) {
            RouteEntry entry = this.findEntryByPage(owner);
            if (entry == null) {
                return null;
            } else if (entry.view == null) {
                return null;
            } else {
                return entry;
            }
        }

        View view = holder.getView();
        if (view != null) {
            return this.findEntryByView(view);
        }

        return null;
    }

    /**
     * Marks the stack started (2) and pauses the on-screen group, which stays started and can be
     * resumed later.
     */
    public final void pauseStack() {

        this.state = 2;
        pauseAll(this.getTopEntries());
    }

    /**
     * A task is removed only after it returns true, so a task that returns false blocks everything
     * behind it until the next message 0; tasks appended during a run are reached in the same
     * loop.
     */
    public final void drainPendingTasks() {

        while(this.pendingTasks.size() > 0 && this.pendingTasks.get(0).tryExecute()) {
            this.pendingTasks.remove(0);
        }

    }

    /**
     * Fills in the stack's animator when the holder has none, then queues handleReplace and
     * requests a drain; the replace never runs inside this call.
     */
    public final void enqueueReplace(PageHolder holder) {

        if (holder.animationFactory == null) {
            holder.animationFactory = this.animator;
        }

        this.pendingTasks.add(new PendingTask() {

            @Override
            public boolean tryExecute() {

                return RouteStack.this.handleReplace(holder);
            }
        });
        this.handler.obtainMessage(0).sendToTarget();
    }

    /**
     * Queues work the same way as enqueueReplace, but for navigate.
     */
    public final void enqueueNavigation(PageEntry request) {

        if (request.animationFactory == null) {
            request.animationFactory = this.animator;
        }

        this.pendingTasks.add(new PendingTask() {

            @Override
            public boolean tryExecute() {

                return RouteStack.this.navigate(request);
            }
        });
        this.handler.obtainMessage(0).sendToTarget();
    }

    /**
     * Marks the stack resumed (4), then starts and resumes the on-screen group bottom up.
     */
    public final void resumeStack() {

        this.state = 4;
        startAll(this.getTopEntries(), true);
    }

    /**
     * Sends message 0 only when work is queued; entries call this after being destroyed or
     * resumed, so tasks that returned false get another try.
     */
    public final void scheduleDrain() {

        if (this.pendingTasks.size() > 0) {
            this.handler.obtainMessage(0).sendToTarget();
        }

    }

    public final void setPendingData(Object value) {

        this.pendingData = value;
    }

    /**
     * Records requestCode and params on the caller's entry for delivery when that entry is
     * destroyed. On the main thread this happens at once; otherwise a posted runnable adds the
     * task, so pendingTasks is changed on the handler's thread.
     */
    public final void enqueueResult(WeakViewHolder holder, int requestCode, ComponentConfig params) {

        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.applyResult(holder, requestCode, params);
        } else {
            this.handler.post(new Runnable() {

                @Override
                public void run() {

                    RouteStack.this.pendingTasks.add(new PendingTask() {

                        @Override
                        public boolean tryExecute() {

                            return RouteStack.this.applyResult(holder, requestCode, params);
                        }
                    });
                    RouteStack.this.handler.obtainMessage(0).sendToTarget();
                }
            });
        }

    }

    /**
     * Acts only when the stack is stopped (1): marks it started and starts the on-screen group
     * without resuming, so a repeat call does nothing.
     */
    public final void startStack() {

        if (this.state == 1) {
            this.state = 2;
            startAll(this.getTopEntries(), false);
        }
    }

    /**
     * Marks the stack stopped (1), then pauses and stops the on-screen group; the pages keep their
     * instances and stay in entries.
     */
    public final void resetStack() {

        this.state = 1;
        pauseAndDestroyAll(this.getTopEntries());
    }

    /**
     * Copies into a new list in the same order; a null source throws.
     */
    public final ArrayList<PopupView> toPageEntries(ArrayList<RouteEntry> source) {

        ArrayList<PopupView> popupList = new ArrayList();

        RouteEntry e;
        for(Iterator<RouteEntry> iterator = source.iterator(); iterator.hasNext(); popupList.add(e)) {
            e = iterator.next();
        }

        return popupList;
    }

    /**
     * Returns the top entry plus the entries below it with flag 16, down to and including the
     * first without it; an empty stack gives an empty list.
     */
    public final ArrayList<PopupView> getTopEntries() {

        return this.collectEntriesDownTo(this.entries.size() - 1);
    }

    public final void clearEntries() {

        // A copy is passed because show() removes each destroyed entry from entries during the
        // walk; clear() then drops entries that destroyAll left alone, such as ones still in state
        // 0.
        destroyAll(new ArrayList(this.entries));
        this.entries.clear();
    }

    /**
     * Removes the entry behind holder.host and restarts whatever it uncovers. Returns true to drop
     * the task when the entry is gone or destroyed, and false only while busy, so the task retries
     * after the running transition.
     */
    public final boolean handleReplace(PageHolder holder) {

        RouteEntry entry = this.findEntryFor(holder.host);
        if (entry == null) {
            return true;
        } else {
            // The holder is filled in even when the entry then turns out to be destroyed.
            holder.entry = entry;
            holder.pageClass = entry.request.pageType;
            holder.view = entry.view;
            if (entry.isDestroyed()) {
                return true;
            } else if (this.busy) {
                return false;
            } else {
                boolean skipAnimation;
                // Animates only when the stack is resumed, the entry is in states 2 to 5, and the
                // holder asks for animation; otherwise removal happens at once.
                if (this.state > 2 && entry.isVisible() && holder.animated) {
                    skipAnimation = false;
                } else {
                    skipAnimation = true;
                }

                // Computed while the entry is still in the stack, because show() removes it and
                // indexOf would then return -1.
                ArrayList<PopupView> entriesToMove = collectEntriesToMove(entry, false);
                if (skipAnimation) {
                    // destroy() stops the entry to state 1 with onPause and onStop, then show()
                    // destroys and removes it; the order matters because show() does nothing
                    // unless the state is 1.
                    holder.entry.destroy();
                    holder.entry.show();
                    startAll(entriesToMove, true);
                } else {
                    this.busy = true;
                    holder.entry.hide();
                    // State 5 keeps the entry counted as active, so the destroy() in the end
                    // callback still stops it, and makes applyRequest hold back results aimed at
                    // it during the transition.
                    entry.state = 5;
                    ArrayList<View> exitViews = new ArrayList();
                    exitViews.add(entry.getView());
                    // Teardown and restart wait for the end of the transition, and busy is cleared
                    // last.
                    Runnable onEnd = (Runnable)(new Runnable() {

                        @Override
                        public final void run() {

                            entry.destroy();
                            entry.show();
                            startAll(entriesToMove, true);
                            RouteStack.this.busy = false;
                        }
                    });
                    ViewAnimator.HideTransition transition = new ViewAnimator.HideTransition(holder.listener, holder.animationFactory, entriesToMove, exitViews, onEnd);
                    this.transitionManager.runHideTransition(transition);
                }

                return true;
            }
        }
    }

    /**
     * Always returns true, so the task is dropped even with no matching entry; the stored
     * requestCode later becomes the result code passed on in show().
     */
    public final boolean applyResult(WeakViewHolder holder, int requestCode, ComponentConfig params) {

        RouteEntry entry = this.findEntryFor(holder);
        if (entry == null) {
            return true;
        } else {
            entry.requestCode = requestCode;
            entry.resultParams = params;
            return true;
        }
    }

    /**
     * Delivers a result to the entry behind holder. A missing or destroyed entry drops it by
     * returning true; an entry in state 3 or 5 returns false, so the task stays queued until a
     * drain after that entry resumes.
     */
    public final boolean applyRequest(WeakViewHolder holder, int requestCode, int resultCode, ComponentConfig params) {

        RouteEntry entry = this.findEntryFor(holder);
        if (entry == null) {
            return true;
        } else if (entry.isDestroyed()) {
            return true;
        } else if (!entry.isPausedState() && !entry.isStopped()) {
            entry.dispatchResult(requestCode, resultCode, params);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs one queued navigation request. It returns false only while busy, which keeps the
     * request queued; true drops it, including requests it ignores.
     */
    public final boolean navigate(PageEntry request) {

        if (this.busy) {
            return false;
        }

        // Animation requires a resumed stack (state 4); a started or stopped stack switches pages
        // without animation.
        boolean allowAnim = request.animated;
        int stackState = this.state;
        if (stackState <= 2) {
            allowAnim = false;
        }

        // While the stack is not started, hide the views of the visible top entries.
        if (stackState < 2) {
            int firstOpaque = this.findVisibleIndexDown(this.entries.size() - 1, 0);
            int size = this.entries.size();
            for(int i = firstOpaque; firstOpaque >= 0 && i < size; ++i) {
                RouteEntry entry = this.entries.get(i);
                this.transitionManager.hideView(entry.getView());
            }
        }

        RouteEntry targetEntry = null;
        ArrayList<RouteEntry> reordered;
        ArrayList<PopupView> stackToMove;
        ArrayList<PopupView> stackToKill;
        // Flag 2 brings the topmost matching entry forward, and the on-screen group above it is
        // stopped rather than destroyed.
        if (request.hasFlag(2)) {
            Class<?> parentType = request.parentType;
            int index;
            if (parentType != null) {
                // A count of 0 makes indexOfClassWithCount return the topmost match.
                index = this.indexOfClassWithCount(parentType, 0);
            } else {
                index = this.indexOfTag(request.pageType);
            }

            if (index >= 0) {
                targetEntry = this.entries.get(index);
                int belowIndex = this.entries.size() - 1;
                int aboveIndex = index + 1;
                // Finds the topmost index above the target without flag 16, or -1; the entries
                // from there to the top are the group that gets stopped.
                int firstShowing = this.findVisibleIndexDown(belowIndex, aboveIndex);
                if (firstShowing >= 0) {
                    stackToMove = new ArrayList();
                    for(int i = firstShowing; i <= this.entries.size() - 1; ++i) {
                        stackToMove.add(this.entries.get(i));
                    }
                } else {
                    stackToMove = null;
                }

                // The target moves together with the flag 16 entries directly above it, up to the
                // first entry without the flag.
                reordered = singletonList(targetEntry);
                this.collectOpaqueRange(reordered, aboveIndex, firstShowing < 0 ? this.entries.size() : firstShowing);
            } else {
                targetEntry = null;
                stackToMove = null;
                reordered = null;
            }

            stackToKill = null;
        } else if (request.hasFlag(8)) {
            Class<?> parentType = request.parentType;
            if (parentType != null) {
                targetEntry = this.findTopEntryByClass(parentType);
            } else {
                targetEntry = this.findLastEntryByTag(request.pageType);
            }

            if (targetEntry != null) {
                int index = this.entries.indexOf(targetEntry);
                reordered = singletonList(targetEntry);
                this.collectOpaqueRange(reordered, index + 1, this.entries.size());
            } else {
                targetEntry = null;
                reordered = null;
            }

            stackToKill = null;
            stackToMove = null;
        } else if (request.hasFlag(4)) {
            int pageCount = request.pageCount;
            Class<?> parentType = request.parentType;
            int index;
            if (parentType != null) {
                index = this.indexOfClassWithCount(parentType, pageCount);
            } else {
                index = this.indexOfTag(request.pageType);
            }

            if (index >= 0) {
                targetEntry = this.entries.get(index);
                int aboveIndex = index + 1;
                int nextOpaque = this.findNextOpaqueIndex(aboveIndex);
                if (nextOpaque >= 0) {
                    stackToKill = new ArrayList();
                    for(int i = nextOpaque; i <= this.entries.size() - 1; ++i) {
                        stackToKill.add(this.entries.get(i));
                    }
                } else {
                    stackToKill = null;
                }

                reordered = singletonList(targetEntry);
                this.collectOpaqueRange(reordered, aboveIndex, nextOpaque < 0 ? this.entries.size() : nextOpaque);
            } else {
                targetEntry = null;
                stackToKill = null;
                reordered = null;
            }

            stackToMove = null;
        } else {
            // With none of flags 2, 8 or 4, only flag 16 or flag 1 leads to a new entry; any other
            // request is dropped as done.
            if (!request.hasFlag(16) && !request.hasFlag(1)) {
                return true;
            }

            stackToMove = null;
            stackToKill = null;
            reordered = null;
        }

        ArrayList<PopupView> popupEntriesToShow;
        if (targetEntry != null) {
            // Move the target and the transparent entries above it to the top.
            for (RouteEntry entry : reordered) {
                // Removing every moved entry first and then appending keeps their relative order:
                // for [A, T, B16, C] under flag 2, T and B16 move and the stack becomes [A, C, T,
                // B16].
                this.entries.remove(entry);
            }

            for (RouteEntry entry : reordered) {
                this.entries.add(entry);
            }

            popupEntriesToShow = toPageEntries(reordered);
            // With nothing to destroy or stop, the moved entries are only paused and then resumed
            // without animation; otherwise they are stopped to state 1, so startAll reattaches
            // their views and calls onStart again.
            if (this.isEmptyList(stackToKill) && this.isEmptyList(stackToMove)) {
                pauseAll(popupEntriesToShow);
                allowAnim = false;
            } else {
                pauseAndDestroyAll(popupEntriesToShow);
            }

            // The request's pageInfo reaches the page on its next start or resume.
            targetEntry.pendingParams = request.pageInfo;
        } else {
            // Reached for flags 16 or 1, and for flags 2, 4 or 8 when no match exists, so those
            // create a new page instead. The new entry is in state 0 and not yet in entries;
            // startAll starts it only after handleEvent sets state 1.
            targetEntry = new RouteEntry(request);
            request.entry = targetEntry;
            // Computed while the new entry is outside the stack, which collectEntriesToMove needs
            // for a push.
            stackToMove = collectEntriesToMove(targetEntry, true);
            popupEntriesToShow = toPageEntries(singletonList(targetEntry));
            // If the transition view cannot be prepared, the request is dropped as done.
            if (!this.transitionManager.prepareTransitionView(request)) {
                return true;
            }
        }

        if (allowAnim) {
            this.busy = true;
            // computeInsertIndex returns 0 for any input.
            int insertIndex = this.computeInsertIndex(this.transitionManager.getContainer(), targetEntry.getView());
            StartListener listener = request.listener;
            AnimationFactory animationFactory = request.animationFactory;
            // The outgoing views are those being destroyed when there are any, otherwise those
            // being stopped.
            ArrayList<View> fromViews = stackToKill != null ? collectViews(stackToKill) : collectViews(stackToMove);
            ArrayList<View> toViews = collectViews(popupEntriesToShow);
            // These copies exist because locals captured by the callback must be effectively
            // final, and stackToMove is reassigned above.
            ArrayList<PopupView> killed = stackToKill;
            ArrayList<PopupView> moved = stackToMove;
            ArrayList<PopupView> shown = popupEntriesToShow;
            Runnable onEnd = (Runnable)(new Runnable() {

                @Override
                public final void run() {

                    // Follows the same order as the non-animated branch: destroy, stop, then start
                    // and resume. busy is cleared last, so queued tasks wait for the whole
                    // transition.
                    destroyAll(killed);
                    pauseAndDestroyAll(moved);
                    startAll(shown, true);
                    RouteStack.this.busy = false;
                }
            });
            ViewAnimator.ShowTransition transition = new ViewAnimator.ShowTransition(listener, animationFactory, fromViews, toViews, onEnd);
            this.transitionManager.runShowTransition(transition, insertIndex);

            // Starts each shown entry with onStart, without attaching its view through showView
            // and without resuming; the end callback's startAll then only resumes it.
            for (PopupView entry : popupEntriesToShow) {
                entry.setEnabledState(false, false);
            }
        } else {
            // Destroys the killed group, stops the moved group, then starts and resumes the shown
            // entries bottom up; null lists are skipped.
            destroyAll(stackToKill);
            pauseAndDestroyAll(stackToMove);
            startAll(popupEntriesToShow, true);
        }

        return true;
    }

    public final int computeInsertIndex(ViewGroup container, View incoming) {

        return 0;
    }

    /**
     * Adds entries from startIndex downward and stops after the first without flag 16, which is
     * included; a negative start gives an empty list.
     */
    public final ArrayList<PopupView> collectEntriesDownTo(int startIndex) {

        ArrayList<PopupView> collected = new ArrayList();
        for(; startIndex >= 0; --startIndex) {
            RouteEntry entry = this.entries.get(startIndex);
            collected.add(entry);
            if (!entry.isShowing()) {
                break;
            }
        }

        return collected;
    }

    /**
     * Appends entries from startIndex upward while they have flag 16, stopping before the first
     * without it or at endExclusive.
     */
    public final void collectOpaqueRange(ArrayList<RouteEntry> out, int startIndex, int endExclusive) {

        for(int i = startIndex; i < endExclusive; ++i) {
            RouteEntry entry = this.entries.get(i);
            if (!entry.isShowing()) {
                break;
            }

            out.add(entry);
        }

    }

    /**
     * Returns the first index without flag 16, scanning from startIndex down to stopIndex
     * inclusive, or -1.
     */
    public final int findVisibleIndexDown(int startIndex, int stopIndex) {

        for(int i = startIndex; i >= stopIndex; --i) {
            if (!this.entries.get(i).isShowing()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Searches only the on-screen group, starting from the top, as findEntryByTag does.
     */
    public final RouteEntry findLastEntryByTag(Class<? extends Page2> tag) {

        return this.findEntryByTag(tag, this.entries.size() - 1);
    }

    /**
     * Returning true removes the task from the queue; returning false leaves it at the head for a
     * later drain.
     */
    public interface PendingTask {

        boolean tryExecute();
    }

    /**
     * Entry states: 0 new, 1 created or stopped, 2 started, 4 resumed, 5 held during an animated
     * replace, 6 destroyed; the checks treat 3 as paused.
     */
    public class RouteEntry implements PopupView {
        public final PageEntry request;
        public Page2 page;
        public View view;
        /**
         * Set by navigate, applied before the next onStart or onResume, then cleared so it is
         * delivered once.
         */
        public ComponentConfig pendingParams;
        /**
         * Set through applyResult; together with requestCode it is handed to the opening entry in
         * show().
         */
        public ComponentConfig resultParams;
        public int requestCode;
        public int state;

        public RouteEntry(PageEntry request) {
            this.request = request;
            this.state = 0;
        }

        @Override
        public void show() {
            // Only an entry in state 1 is destroyed, so callers stop it with destroy() first;
            // calling again after state 6 does nothing.
            if (this.state != 1) {
                return;
            }

            // The entry is marked destroyed before the callbacks, so applyRequest and isDestroyed
            // treat it as gone while onDestroy runs.
            this.state = 6;
            RouteStack.this.transitionManager.removeView(this.view);
            try {
                // A throwing onDestroy is caught, and removal and result delivery still go ahead.
                this.page.onDestroy();
            } catch (Throwable e) {
                String message = "handle destroy: " + e.getMessage();
            }

            RouteStack.this.entries.remove(this);
            if (this.request.pageSpec != null) {
                // The result goes to the entry behind pageSpec.item, with pageSpec.index as the
                // request code and this entry's requestCode as the result code. If that entry is
                // paused or stopped, delivery is queued and retried on later drains.
                if (!RouteStack.this.applyRequest(this.request.pageSpec.item, this.request.pageSpec.index, this.requestCode, this.resultParams)) {
                    RouteStack.this.pendingTasks.add(new PendingTask() {

                        @Override
                        public boolean tryExecute() {

                            return RouteStack.this.applyRequest(RouteEntry.this.request.pageSpec.item, RouteEntry.this.request.pageSpec.index, RouteEntry.this.requestCode, RouteEntry.this.resultParams);
                        }
                    });
                }
            }

            // Requests a drain so that queued tasks, including a retry just added, get another
            // try.
            RouteStack.this.scheduleDrain();
        }

        /**
         * Creates the page with Class.newInstance; on failure it returns false, and the entry
         * stays in state 0 outside the stack.
         */
        @Override
        public boolean handleEvent(PageEntry request) {

            try {
                this.page = request.pageType.newInstance();
            } catch (Throwable e) {
                String message = "handle create: " + e.getMessage();
                return false;
            }

            // The entry joins the stack before attach and create, so if either throws, it stays in
            // entries in state 1 even though false is returned.
            this.state = 1;
            RouteStack.this.entries.add(this);

            try {
                this.page.attach(this.request.host, RouteStack.this.context, RouteStack.this.inflater, RouteStack.this.pendingData);
                PageEntry pageEntry = this.request;
                if (pageEntry.pageSpec != null) {
                    // The page's creation info carries the request code from pageSpec.
                    pageEntry.pageInfo.index = pageEntry.pageSpec.index;
                }

                this.page.create(pageEntry.pageInfo);
            } catch (Throwable e) {
                String message = "handle create: " + e.getMessage();
                return false;
            }

            return true;
        }

        @Override
        public void hide() {
            // Only a resumed entry is paused, which returns it to state 2.
            if (!this.isResumed()) {
                return;
            }

            this.state = 2;
            try {
                this.page.onPause();
            } catch (Throwable e) {
                String message = "handle pause: " + e.getMessage();
            }
        }

        @Override
        public void destroy() {
            // Pausing first means a resumed entry gets onPause before onStop.
            this.hide();
            if (!this.isActive()) {
                return;
            }

            this.state = 1;
            // The view is hidden only while the stack is started or resumed.
            if (RouteStack.this.state > 1) {
                RouteStack.this.transitionManager.hideView(this.view);
            }

            try {
                this.page.onStop();
            } catch (Throwable e) {
                String message = "handle stop: " + e.getMessage();
            }
        }

        @Override
        public void setEnabledState(boolean attachView, boolean resume) {
            // Does nothing while the stack is stopped, so entries wait for startStack or
            // resumeStack.
            if (RouteStack.this.state < 2) {
                return;
            }

            // Only an entry in state 1 is started; an entry already in state 2 or 3 goes straight
            // to the resume check.
            if (this.isCreated()) {
                this.state = 2;
                if (attachView) {
                    ViewGroup container = RouteStack.this.transitionManager.getContainer();
                    int insertIndex = RouteStack.this.computeInsertIndex(container, this.getView());
                    // The insert index comes from computeInsertIndex, which returns 0.
                    RouteStack.this.transitionManager.showView(this.request.view, insertIndex);
                }

                ComponentConfig params = this.pendingParams;
                if (params != null) {
                    try {
                        this.page.applyParams(params);
                    } catch (Throwable e) {
                        String message = "handle new params: " + e.getMessage();
                    }

                    this.pendingParams = null;
                }

                try {
                    this.page.onStart();
                } catch (Throwable e) {
                    String message = "handle start: " + e.getMessage();
                }
            }

            // resumeIfReady additionally requires the stack to be resumed.
            if (this.isStartedOrPaused() && resume) {
                this.resumeIfReady();
            }
        }

        @Override
        public View createView(ViewGroup container) {
            View createdView = null;

            try {
                createdView = this.page.createView(container);
            } catch (Throwable e) {
                String message = "handle create view: " + e.getMessage();
            }

            // If createView throws, view stays null, and findEntryFor then treats the entry as not
            // found by owner.
            this.view = createdView;
            return createdView;
        }

        @Override
        public boolean isShowing() {

            // Flag 16 on the request is what every scan in the stack checks when walking past an
            // entry.
            return this.request.hasFlag(16);
        }

        @Override
        public View getView() {

            return this.view;
        }

        public final boolean isResumed() {

            return this.state == 4;
        }

        public final boolean isStartedOrPaused() {

            int current = this.state;
            return current == 2 || current == 3;
        }

        public final boolean isCreated() {

            return this.state == 1;
        }

        public final boolean isActive() {

            int current = this.state;
            // States 2, 3 and 5, the entries that destroy() will stop.
            return current == 2 || current == 5 || current == 3;
        }

        public final Page2 getPage() {

            return this.page;
        }

        /**
         * Exceptions from onResult are caught, so a throwing page does not break the drain loop.
         */
        public void dispatchResult(int requestCode, int resultCode, ComponentConfig data) {

            try {
                this.page.onResult(requestCode, resultCode, data);
            } catch (Throwable e) {
                String message = "handle result done: " + e.getMessage();
            }

        }

        /**
         * Needs a resumed stack (4) and an entry in state 2 or 3; pending params are applied
         * before onResume.
         */
        public void resumeIfReady() {
            if (RouteStack.this.state >= 4 && this.isStartedOrPaused()) {
                this.state = 4;
                ComponentConfig params = this.pendingParams;
                if (params != null) {
                    try {
                        this.page.applyParams(params);
                    } catch (Throwable e) {
                        String message = "handle new params: " + e.getMessage();
                    }

                    this.pendingParams = null;
                }

                try {
                    this.page.onResume();
                } catch (Throwable e) {
                    String message = "handle resume: " + e.getMessage();
                }

                // Resuming can unblock queued tasks, such as a result that applyRequest held back
                // while this entry was paused.
                RouteStack.this.scheduleDrain();
            }

        }

        public final boolean isDestroyed() {

            return this.state == 6;
        }

        public final boolean isStopped() {

            return this.state == 5;
        }

        public final boolean isVisible() {

            int current = this.state;
            // States 2 to 5.
            return current >= 2 && current < 6;
        }

        public final boolean isResumedState() {

            return this.state == 4;
        }

        public final boolean isStartedState() {

            return this.state == 2;
        }

        public final boolean isPausedState() {

            return this.state == 3;
        }
    }
}
