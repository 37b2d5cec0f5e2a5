/*
 * A single process-wide atomic counter, starting at 1, that threads can increment without locking.
 */
package app.animation;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    public static final AtomicInteger nextId = new AtomicInteger(1);
}
