/*
 * Declares a one-method contract for obtaining a Resource.
 */
package app.pool;

import resource.Resource;

public interface ResourcePool {
    Resource acquire();
}
