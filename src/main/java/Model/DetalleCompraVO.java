package Model;

/**
 * A detalle_compra row as loaded for editing, with its chassis, base price and purchase.
 */
public class DetalleCompraVO extends Detalle_compraVO {

    private String chasis = "";
    private double precioCompra;
    private String contenedor = "";
    private String bl = "";
    private CompraVO compra = new CompraVO();

    public String getChasis() {
        return chasis;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    /**
     * The vehicle's base price (dc_precio_base), before costs and commissions.
     */
    public double getPrecioCompra() {
        return precioCompra;
    }

    public void setPrecioCompra(double precioCompra) {
        this.precioCompra = precioCompra;
    }

    public String getContenedor() {
        return contenedor;
    }

    public void setContenedor(String contenedor) {
        this.contenedor = contenedor;
    }

    public String getBl() {
        return bl;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }

    public CompraVO getCompra() {
        return compra;
    }
}
