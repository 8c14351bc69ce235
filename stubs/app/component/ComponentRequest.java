package app.component;

/** Stands in for ML Kit's logger options, the key ServiceFactory caches a ComponentFactory under. */
public final class ComponentRequest {
}
