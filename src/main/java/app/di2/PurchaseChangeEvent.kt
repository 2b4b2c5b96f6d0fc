package app.di2

/**
 * Posted on the EventBus when the premium state changes; isPremium is the state after the change.
 */
class PurchaseChangeEvent(val isPremium: Boolean)
