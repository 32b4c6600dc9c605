/*
 * Holds one purchased vehicle as plain fields, each with its own getter and setter and no checks.
 * The int fields are codes into lookup tables: the listing joins dc_marca, dc_modelo, dc_anio and
 * dc_color to marca, modelo, anfabricacion and color. In the test data, dc_tipo, dc_procedencia
 * and dc_importador take codes from tipvehiculo, procedencia and importador. The double fields are
 * amounts in the same units as the stored columns.
 */
package Model;

/**
 * One detalle_compra row: a purchased vehicle. Codes are int, amounts double.
 */
public class Detalle_compraVO {

    /**
     * The detalle_compra key. It is 0 when no row was loaded, which is how an empty record can be
     * told apart.
     */
    private int dc_id;
    /**
     * Code of the compras row this vehicle belongs to.
     */
    private int dc_compra;
    /**
     * These seven codes start at 0 until set. A 0 or unmatched code shows as "" in the listing,
     * whose joins on these columns are left joins.
     */
    private int dc_marca;
    private int dc_modelo;
    private int dc_anio;
    private int dc_color;
    private int dc_tipo;
    private int dc_procedencia;
    private int dc_importador;
    /**
     * The total the listing shows. In the test data it equals the base price plus the four costs
     * and four commissions, for example 10000 + 800 + 200 + 0 + 150 + 4 × 50 = 11350.
     */
    private double dc_precio_compra;
    /**
     * The four cost amounts below are added, along with the commissions, to the base price to form
     * dc_precio_compra in the test data.
     */
    private double dc_costoflete;
    private double dc_desconsolidada;
    private double dc_garantia;
    private double dc_docpagajapon;
    /**
     * The four commission amounts. Each is 50 in the test vehicles, which adds 200 to the total.
     */
    private double dc_comihansa;
    private double dc_cominestor;
    private double dc_comicontenedor;
    private double dc_comijose;

    public int getDc_id() {
        return dc_id;
    }

    public void setDc_id(int dc_id) {
        this.dc_id = dc_id;
    }

    public void setDc_compra(int dc_compra) {
        this.dc_compra = dc_compra;
    }

    public int getDc_marca() {
        return dc_marca;
    }

    public void setDc_marca(int dc_marca) {
        this.dc_marca = dc_marca;
    }

    public int getDc_modelo() {
        return dc_modelo;
    }

    public void setDc_modelo(int dc_modelo) {
        this.dc_modelo = dc_modelo;
    }

    public int getDc_anio() {
        return dc_anio;
    }

    public void setDc_anio(int dc_anio) {
        this.dc_anio = dc_anio;
    }

    public int getDc_color() {
        return dc_color;
    }

    public void setDc_color(int dc_color) {
        this.dc_color = dc_color;
    }

    public int getDc_tipo() {
        return dc_tipo;
    }

    public void setDc_tipo(int dc_tipo) {
        this.dc_tipo = dc_tipo;
    }

    public int getDc_procedencia() {
        return dc_procedencia;
    }

    public void setDc_procedencia(int dc_procedencia) {
        this.dc_procedencia = dc_procedencia;
    }

    public int getDc_importador() {
        return dc_importador;
    }

    public void setDc_importador(int dc_importador) {
        this.dc_importador = dc_importador;
    }

    public double getDc_precio_compra() {
        return dc_precio_compra;
    }

    public void setDc_precio_compra(double dc_precio_compra) {
        this.dc_precio_compra = dc_precio_compra;
    }

    public double getDc_costoflete() {
        return dc_costoflete;
    }

    public void setDc_costoflete(double dc_costoflete) {
        this.dc_costoflete = dc_costoflete;
    }

    public double getDc_desconsolidada() {
        return dc_desconsolidada;
    }

    public void setDc_desconsolidada(double dc_desconsolidada) {
        this.dc_desconsolidada = dc_desconsolidada;
    }

    public double getDc_garantia() {
        return dc_garantia;
    }

    public void setDc_garantia(double dc_garantia) {
        this.dc_garantia = dc_garantia;
    }

    public double getDc_docpagajapon() {
        return dc_docpagajapon;
    }

    public void setDc_docpagajapon(double dc_docpagajapon) {
        this.dc_docpagajapon = dc_docpagajapon;
    }

    public double getDc_comihansa() {
        return dc_comihansa;
    }

    public void setDc_comihansa(double dc_comihansa) {
        this.dc_comihansa = dc_comihansa;
    }

    public double getDc_cominestor() {
        return dc_cominestor;
    }

    public void setDc_cominestor(double dc_cominestor) {
        this.dc_cominestor = dc_cominestor;
    }

    public double getDc_comicontenedor() {
        return dc_comicontenedor;
    }

    public void setDc_comicontenedor(double dc_comicontenedor) {
        this.dc_comicontenedor = dc_comicontenedor;
    }

    public double getDc_comijose() {
        return dc_comijose;
    }

    public void setDc_comijose(double dc_comijose) {
        this.dc_comijose = dc_comijose;
    }
}
