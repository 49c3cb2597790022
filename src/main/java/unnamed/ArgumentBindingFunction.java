package unnamed;

/**
 * Casts its input to a binding target, binds the stored name and value onto it, and returns that
 * same object.
 */
public final class ArgumentBindingFunction implements java.util.function.Function {
   /**
    * The first argument to pass.
    */
   public final String argument;

   /**
    * The second argument to pass.
    */
   public final BoundValue secondArgument;
   
   /**
    * @param argument The first argument to pass.
    * @param secondArgument The second argument to pass.
    */
   public ArgumentBindingFunction(final String argument,
         final BoundValue secondArgument) {
      this.argument = argument;
      this.secondArgument = secondArgument;
   }
   
   @Override
   public final Object apply(final Object argument0) {
      final BindingTarget argument1 = (BindingTarget)argument0;
      argument1.bind(argument, secondArgument);
      return argument1;
   }
}
