package Model;

/**
 * The logged-in user, handed to InterfaceSeguridad.Login.
 */
public class UsuarioVO {
}
