// Stand-in for the ActiveAndroid ORM's base class, which no registry serves: the beans extend it
// and mark their fields, but nothing saves or queries them, so it holds nothing.
package com.external.activeandroid;

/**
 * Empty here, while ActiveAndroid's Model also provides save, delete and getId.
 */
public abstract class Model {
}
