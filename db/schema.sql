-- Tables and columns the program reads and writes.
create table color (co_cod serial primary key, co_descripcion varchar(60));
create table marca (mar_cod serial primary key, mar_descripcion varchar(60), mar_borrado integer not null default 0);
create table modelo (mo_cod serial primary key, mo_descripcion varchar(60));
create table anfabricacion (anfa_cod serial primary key, anfa_descripcion varchar(60), anfa_borrado integer not null default 0);
create table tipvehiculo (tip_cod serial primary key, tip_descripcion varchar(60));
create table procedencia (prc_cod serial primary key, prc_descri varchar(60));
create table importador (imp_cod serial primary key, imp_razon varchar(100));

create table compras (com_id serial primary key, com_contenedor varchar(40), com_bl varchar(40));

create table detalle_compra (
    dc_id serial primary key,
    dc_compra integer not null references compras (com_id),
    dc_chasis varchar(40),
    dc_marca integer,
    dc_modelo integer,
    dc_anio integer,
    dc_color integer,
    dc_tipo integer,
    dc_procedencia integer,
    dc_importador integer,
    dc_precio_base numeric(14,2) default 0,
    dc_precio_compra numeric(14,2) default 0,
    dc_costoflete numeric(14,2) default 0,
    dc_desconsolidada numeric(14,2) default 0,
    dc_garantia numeric(14,2) default 0,
    dc_docpagajapon numeric(14,2) default 0,
    dc_comihansa numeric(14,2) default 0,
    dc_cominestor numeric(14,2) default 0,
    dc_comicontenedor numeric(14,2) default 0,
    dc_comijose numeric(14,2) default 0
);

-- Vehicle pictures read by the app, several per chassis.
create table imagenes (img_id serial primary key, img_chasis varchar(40), img_imagen bytea);
