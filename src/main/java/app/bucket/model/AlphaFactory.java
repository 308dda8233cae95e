/*
 * Supplies BucketModel objects through one shared factory instance; create always returns that
 * instance, while each get builds a new model.
 */
package app.bucket.model;

import dagger.internal.Factory;

public final class AlphaFactory implements Factory<BucketModel> {
  public static final AlphaFactory INSTANCE = new AlphaFactory();

  @Override
  public BucketModel get() {
    return new BucketModel();
  }

  public static AlphaFactory create() {
    return INSTANCE;
  }
}
