package app.home;

/**
 * Being abstract, it can only be instantiated through a concrete subclass.
 */
public abstract class ListItemBase2 { }
