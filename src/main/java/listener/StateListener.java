package listener;

/** Marks a refresh header or footer as following the refresh layout's state (see app.refresh.RefreshComponent). */
public interface StateListener {
}
