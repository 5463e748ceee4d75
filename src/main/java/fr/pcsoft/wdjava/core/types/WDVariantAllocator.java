/*
 * Allocator that returns a new WDVariant on every allocate call and never reuses an instance.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.allocation.Allocator;

final class WDVariantAllocator implements Allocator<WDVariant> {

    @Override
    public WDVariant allocate() {
        return new WDVariant();
    }
}
