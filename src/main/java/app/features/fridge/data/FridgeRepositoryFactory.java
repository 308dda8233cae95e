package app.features.fridge.data;

import app.fridge.repository.ProductRepository;

import dagger.internal.Factory;

/**
 * Holds no state, so one instance is shared. Each get() builds a new ProductRepository.
 */
public final class FridgeRepositoryFactory implements Factory<ProductRepository> {
  @Override
  public ProductRepository get() {
    return new ProductRepository();
  }

  public static FridgeRepositoryFactory create() {
    return INSTANCE;
  }

  private static final FridgeRepositoryFactory INSTANCE = new FridgeRepositoryFactory();
}
