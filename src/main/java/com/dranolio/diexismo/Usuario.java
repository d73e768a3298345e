package com.dranolio.diexismo;

/**
 * Immutable holder: every field is final and set only by the constructor, so an instance can be
 * passed around without risk of later change. All values are kept as plain strings.
 */
public class Usuario {
    private final String frecuencia;
    private final String horario;
    private final String nombre;
    private final String lenguaje;
    private final String pais;
    private final String bandera;
    private final String cambio;

    public Usuario(String frecuencia, String horario, String nombre, String lenguaje, String pais, String bandera, String cambio) {
        this.frecuencia = frecuencia;
        this.horario = horario;
        this.nombre = nombre;
        this.lenguaje = lenguaje;
        this.pais = pais;
        this.bandera = bandera;
        this.cambio = cambio;
    }


    public String getFrecuencia() {
        return frecuencia;
    }

    public String getHorario() {
        return horario;
    }

    public String getNombre() {
        return nombre;
    }

    public String getLenguaje() { return lenguaje; }

    public String getPais() { return pais; }

    public String getBandera() {
        return bandera;
    }

    public String getCambio() { return cambio; }
}
