package app.canvas;

/**
 * A realizer that wraps another and shows its label.
 */
public class RealizerDecorator extends Realizer {
  private final Realizer delegate;

  public RealizerDecorator() {
    this(null);
  }

  public RealizerDecorator(Realizer delegate) {
    this.delegate = delegate;
  }

  /**
   * The wrapped realizer, or null.
   */
  public Realizer getDelegate() {
    return delegate;
  }

  public String getLabelText() {
    return delegate != null ? delegate.getLabelText() : super.getLabelText();
  }
}
