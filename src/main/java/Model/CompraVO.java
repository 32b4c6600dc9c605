package Model;

/**
 * The purchase (compras row) a detail belongs to.
 */
public class CompraVO {

    private int codigo;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }
}
