/*
 * Defines a subclass that adds no members of its own to DurationUnitBase.
 */
package kotlin.time

import unnamed.DurationUnitBase

class DurationUnitKt : DurationUnitBase()
