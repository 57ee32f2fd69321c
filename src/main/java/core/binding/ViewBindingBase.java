package core.binding;

/** A view binding: the views of one layout, looked up once. */
public interface ViewBindingBase {
}
