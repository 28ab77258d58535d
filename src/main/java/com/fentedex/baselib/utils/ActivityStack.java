/*
 * Keeps a list of activities in one static Stack that every instance shares, so any ActivityStack
 * object reads and changes the same contents. Each List method forwards to a named method, which
 * checks its input and then calls the matching Stack method. Null activities are never inserted.
 * Null or empty collections make the bulk methods return false without touching the stack. Lookups
 * at or past the end yield null instead of reaching the Stack. The top activity is the last one
 * added, read through the static getTopActivity.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

public final class ActivityStack implements List {

    /**
     * Static, so it is shared by all instances and reachable without one; it holds whatever was
     * added through add, insertActivity or their bulk forms.
     */
    public static final Stack activities = new Stack();

    /** The activity added last (the one in front), or null when there is none. */
    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : (Activity) activities.peek();
    }

    /**
     * Null is dropped silently; a non-null element is placed at index and later entries shift up,
     * so index must lie between 0 and the current size.
     */
    public final void insertActivity(int index, Object element) {
        Activity activity = (Activity) element;
        if (activity != null) {
            activities.add(index, activity);
        }
    }

    /**
     * Returns false for null without adding; otherwise appends to the end, which becomes the new
     * top seen by getTopActivity.
     */
    public final boolean addActivity(Object element) {
        Activity activity = (Activity) element;
        if (activity != null) {
            return activities.add(activity);
        }
        return false;
    }

    /**
     * A null or empty collection returns false before the Stack is touched, so addAll only ever
     * sees a non-empty argument.
     */
    public final boolean insertAllActivities(int index, Collection c) {
        if (app.util.ViewFinder.isNullOrEmpty(c)) {
            return false;
        }
        return activities.addAll(index, c);
    }

    public final boolean addAllActivities(Collection c) {
        if (app.util.ViewFinder.isNullOrEmpty(c)) {
            return false;
        }
        return activities.addAll(c);
    }

    public final void clearActivities() {
        activities.clear();
    }

    /**
     * Checks the shared stack, not the argument, for emptiness, so an empty stack answers false
     * for any element.
     */
    public final boolean containsActivity(Object element) {
        Collection activities = ActivityStack.activities;
        if (app.util.ViewFinder.isNullOrEmpty(activities)) {
            return false;
        }
        return activities.contains(element);
    }

    /**
     * A null or empty argument returns false rather than reaching containsAll.
     */
    public final boolean containsAllActivities(Collection c) {
        if (app.util.ViewFinder.isNullOrEmpty(c)) {
            return false;
        }
        return activities.containsAll(c);
    }

    /**
     * Only an index at or beyond activityCount returns null; with 3 activities, index 3 gives null
     * while index 1 returns the second one added.
     */
    public final Object getActivity(int index) {
        if (index >= activityCount()) {
            return null;
        }
        return (Activity) activities.get(index);
    }

    /**
     * Null maps straight to -1, so a null lookup never searches the stack.
     */
    public final int indexOfActivity(Object element) {
        if (element == null) {
            return -1;
        }
        return activities.indexOf(element);
    }

    public final boolean hasNoActivities() {
        return app.util.ViewFinder.isNullOrEmpty(activities);
    }

    public final Iterator activityIterator() {
        return activities.iterator();
    }

    public final int lastIndexOfActivity(Object element) {
        if (element == null) {
            return -1;
        }
        return activities.lastIndexOf(element);
    }

    public final ListIterator activityListIterator() {
        return activities.listIterator();
    }

    public final ListIterator activityListIteratorAt(int index) {
        return activities.listIterator(index);
    }

    /**
     * Indices at or past the size return null and remove nothing; a valid index removes that
     * entry, returns it and shifts later entries down.
     */
    public final Object removeActivityAt(int index) {
        if (index >= activityCount()) {
            return null;
        }
        return (Activity) activities.remove(index);
    }

    /**
     * False for null; otherwise removes only the first equal entry, counting from the bottom of
     * the stack.
     */
    public final boolean removeActivity(Object element) {
        if (element == null) {
            return false;
        }
        return activities.remove(element);
    }

    public final boolean removeAllActivities(Collection c) {
        if (app.util.ViewFinder.isNullOrEmpty(c)) {
            return false;
        }
        return activities.removeAll(c);
    }

    /**
     * A null or empty argument returns false and leaves the stack unchanged, instead of emptying
     * it as retainAll with an empty collection would.
     */
    public final boolean retainActivities(Collection c) {
        if (app.util.ViewFinder.isNullOrEmpty(c)) {
            return false;
        }
        return activities.retainAll(c);
    }

    /**
     * A null element returns null and leaves the slot unchanged; otherwise the old entry at index
     * is replaced and returned.
     */
    public final Object setActivity(int index, Object element) {
        Activity activity = (Activity) element;
        if (activity == null) {
            return null;
        }
        return (Activity) activities.set(index, activity);
    }

    public final int activityCount() {
        return activities.size();
    }

    /**
     * toIndex may equal the size, so a range can end at the last element: with size 3, (0,3)
     * gives indices 0 to 2, while (0,4) returns null. The result is backed by the shared
     * stack.
     */
    public final List subActivities(int fromIndex, int toIndex) {
        if (fromIndex > activityCount() || toIndex > activityCount()) {
            return null;
        }
        return activities.subList(fromIndex, toIndex);
    }

    public final Object[] toActivityArray() {
        return activities.toArray();
    }

    /**
     * A null array is returned as is; otherwise Stack.toArray fills it when it is large enough, or
     * allocates a new array of the same component type.
     */
    public final Object[] copyToArray(Object[] a) {
        if (a == null) {
            return a;
        }
        return activities.toArray(a);
    }

    /**
     * The List overrides below only delegate to the named methods above, so the same null, empty
     * and index checks also apply through the plain List interface.
     */
    @Override
    public final void add(int index, Object element) {
        insertActivity(index, element);
    }

    @Override
    public final boolean add(Object element) {
        return addActivity(element);
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        return insertAllActivities(index, c);
    }

    @Override
    public final boolean addAll(Collection c) {
        return addAllActivities(c);
    }

    @Override
    public final void clear() {
        clearActivities();
    }

    @Override
    public final boolean contains(Object element) {
        return containsActivity(element);
    }

    @Override
    public final boolean containsAll(Collection c) {
        return containsAllActivities(c);
    }

    @Override
    public final Object get(int index) {
        return getActivity(index);
    }

    @Override
    public final int indexOf(Object element) {
        return indexOfActivity(element);
    }

    @Override
    public final boolean isEmpty() {
        return hasNoActivities();
    }

    @Override
    public final Iterator iterator() {
        return activityIterator();
    }

    @Override
    public final int lastIndexOf(Object element) {
        return lastIndexOfActivity(element);
    }

    @Override
    public final ListIterator listIterator() {
        return activityListIterator();
    }

    @Override
    public final ListIterator listIterator(int index) {
        return activityListIteratorAt(index);
    }

    @Override
    public final Object remove(int index) {
        return removeActivityAt(index);
    }

    @Override
    public final boolean remove(Object element) {
        return removeActivity(element);
    }

    @Override
    public final boolean removeAll(Collection c) {
        return removeAllActivities(c);
    }

    @Override
    public final boolean retainAll(Collection c) {
        return retainActivities(c);
    }

    @Override
    public final Object set(int index, Object element) {
        return setActivity(index, element);
    }

    @Override
    public final int size() {
        return activityCount();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return subActivities(fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return toActivityArray();
    }

    @Override
    public final Object[] toArray(Object[] a) {
        return copyToArray(a);
    }
}
