/*
 * Describes a primitive serial type by its name and ValueKind. It has no elements:
 * getElementsCount returns 0, and every per-element method throws IllegalStateException.
 * Nullability, inline status and annotations come from TypeDescriptor.DefaultImpls, while equals
 * and hashCode use the name and the kind.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements TypeDescriptor {
  private final String serialName;
  private final ValueKind kind;

  public PrimitiveDescriptor(String serialName, ValueKind kind) {
    RequireHelper.checkParameterNotNull(serialName, "serialName");
    RequireHelper.checkParameterNotNull(kind, "kind");
    this.serialName = serialName;
    this.kind = kind;
  }

  
  @Override 
  public String getSerialName() {
    return serialName;
  }

  
  @Override 
  public ValueKind getKind() {
    return kind;
  }

  
  @Override 
  public boolean isNullable() {
    return TypeDescriptor.DefaultImpls.isNullable(this);
  }

  
  @Override 
  public boolean isInline() {
    return TypeDescriptor.DefaultImpls.isInline(this);
  }

  
  @Override 
  public List getAnnotations() {
    return TypeDescriptor.DefaultImpls.getAnnotations(this);
  }

  
  @Override 
  public int getElementsCount() {
    return 0;
  }

  
  @Override 
  public String getElementName(int index) {
    // throwNoElements never returns, so the NoValueException below is never reached. It only gives
    // the method a way to end without a return value.
    throwNoElements();
    throw new NoValueException();
  }

  
  @Override 
  public int getElementIndex(String name) {
    // The name is checked first, before the no-elements error is raised.
    RequireHelper.checkParameterNotNull(name, "name");
    throwNoElements();
    throw new NoValueException();
  }

  
  @Override 
  public List getElementAnnotations(int index) {
    throwNoElements();
    throw new NoValueException();
  }

  
  @Override 
  public TypeDescriptor getElementDescriptor(int index) {
    throwNoElements();
    throw new NoValueException();
  }

  
  @Override 
  public boolean isElementOptional(int index) {
    throwNoElements();
    throw new NoValueException();
  }

  private final Void throwNoElements() {
    throw new IllegalStateException("Primitive descriptor does not have elements");
  }

  
  @Override 
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PrimitiveDescriptor)) {
      return false;
    }
        return RequireHelper.areEqual(getSerialName(), ((PrimitiveDescriptor) other).getSerialName()) &&
            RequireHelper.areEqual(getKind(), ((PrimitiveDescriptor) other).getKind());
  }

  
  @Override 
  public int hashCode() {
    // Uses the same two fields as equals, so equal descriptors hash alike. For example, a name
    // hashing to 10 and a kind hashing to 2 give 10 + 62 = 72.
    return getSerialName().hashCode() + (31 * getKind().hashCode());
  }

  
  @Override
  public String toString() {
    // Only the name is shown, so descriptors with the same name but different kinds print the
    // same.
    return "PrimitiveDescriptor(" + getSerialName() + ")";
  }

  
}
