package app.pelnefen;

public interface PelneFenListener{
  //callbacks of the age gate
  void inactive();
  void active();
}
